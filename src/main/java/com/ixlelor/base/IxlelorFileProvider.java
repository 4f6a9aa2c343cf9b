/*
 * An empty FileProvider subclass; all file-sharing behaviour comes from androidx FileProvider.
 */
package com.ixlelor.base;

import androidx.core.content.FileProvider;

public class IxlelorFileProvider extends FileProvider {
}
