/*
 * An empty FileProvider subclass; all file-sharing behaviour is inherited unchanged.
 */
package com.galtaren.ladderassistinspector.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
