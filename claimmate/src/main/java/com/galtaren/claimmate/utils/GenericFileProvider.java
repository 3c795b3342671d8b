/*
 * Empty FileProvider subclass inheriting all content URI handling unchanged.
 */
package com.galtaren.claimmate.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
