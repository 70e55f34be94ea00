// Stand-in for lamfire's com.lamfire.utils.IOUtils (lamfire is not served by Maven Central).
package com.lamfire.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
