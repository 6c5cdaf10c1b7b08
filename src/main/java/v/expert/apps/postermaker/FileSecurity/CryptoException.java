package v.expert.apps.postermaker.FileSecurity;

/**
 * Raised when a protected file cannot be decrypted.
 */
public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }
}
