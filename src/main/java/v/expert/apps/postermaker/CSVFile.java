/*
 * Reads a byte stream as UTF-8 and returns one string array for each line that is not blank,
 * splitting on every comma with no quote handling. The stream is closed after a full read. An
 * IOException is logged, and the rows read before it are still returned.
 */
package v.expert.apps.postermaker;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a comma separated file into rows of cells. A missing stream gives no rows.
 */
public class CSVFile {
    InputStream inputStream;

    public CSVFile(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public List<String[]> read() {
        List<String[]> resultList = new ArrayList<>();
        if (inputStream == null) {
            return resultList;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String csvLine;
            while ((csvLine = reader.readLine()) != null) {
                if (csvLine.trim().length() > 0) {
                    // The -1 limit keeps trailing empty cells, so "a,b," gives three cells ("a",
                    // "b", "") instead of two.
                    resultList.add(csvLine.split(",", -1));
                }
            }
            inputStream.close();
        } catch (IOException ex) {
            Log.e("CSVFile", "Error in reading CSV file: " + ex);
        }
        return resultList;
    }
}
