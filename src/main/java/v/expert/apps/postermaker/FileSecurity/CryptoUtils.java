package v.expert.apps.postermaker.FileSecurity;

import android.content.Context;

import java.io.File;

/**
 * Decryption of the app's protected asset database. The asset and its cipher are hidden data that
 * this build does not ship, so no file is ever decrypted: every call fails with CryptoException
 * and the output file is not written.
 */
public class CryptoUtils {

    public static void decrypt(String key, File inputFile, File outputFile, Context context) throws CryptoException {
        throw new CryptoException("Cannot decrypt " + inputFile.getName() + ": no cipher for the protected database");
    }
}
