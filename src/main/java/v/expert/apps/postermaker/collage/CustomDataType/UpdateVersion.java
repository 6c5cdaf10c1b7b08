/*
 * Pairs two version integers, a current value and an update value, with getters and setters. The
 * empty constructor leaves both at 0 until they are set.
 */
package v.expert.apps.postermaker.collage.CustomDataType;

public class UpdateVersion {

    int current_version;
    int update_version;

    public UpdateVersion(){
    }
    /**
     * Takes the current version first and the update version second.
     */
    public UpdateVersion(int current_version, int update_version){
        this.current_version=current_version;
        this.update_version=update_version;
    }

    public void setCurrent_version(int current_version) {
        this.current_version = current_version;
    }

    public void setUpdate_version(int update_version) {
        this.update_version = update_version;
    }

    public int getCurrent_version() {
        return current_version;
    }

    public int getUpdate_version() {
        return update_version;
    }
}
