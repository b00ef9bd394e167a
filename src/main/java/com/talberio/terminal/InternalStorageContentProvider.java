package com.talberio.terminal;

import android.net.Uri;

/**
 * Destino da fotografia da camara quando nao ha armazenamento externo (ver MainActivity.startCamera).
 */
public class InternalStorageContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.talberio.terminal/");
}
