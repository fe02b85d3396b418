/*
 * Reads an APK identity from a file path, which may fail with an I/O or unsupported digest
 * algorithm error.
 */
package com.tortelix.bridavik.update;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public interface APKIdentityReader {
    APKIdentity read(String path) throws IOException, NoSuchAlgorithmException;
}
