// A small working replacement for the SDK's JsonStore: keeps one object as JSON in a file of the
// app's files dir, named by the store identifier.
package com.scoreloop.client.android.core.util;

import android.content.Context;

import com.scoreloop.client.android.core.model.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses convert through toJson and fromJson; load reads the whole UTF-8 file and gives null
 * on failure, while store overwrites the file and rethrows any failure as IllegalStateException.
 */
public abstract class JsonStore {

	private final Context	context;

	/**
	 * Without a context the store uses the current session's context.
	 */
	public JsonStore() {
		this(null);
	}

	public JsonStore(Context context) {
		this.context = context;
	}

	protected abstract Object fromJson(JSONObject json) throws JSONException;

	protected abstract String getStoreIdentifier();

	protected abstract JSONObject toJson(Object object) throws JSONException;

	/**
	 * Returns the stored object, or null when nothing was stored or the file cannot be read as JSON.
	 */
	public final Object load() {
		final File file = getFile();
		if (!file.exists()) {
			return null;
		}
		try {
			final InputStream in = new FileInputStream(file);
			try {
				final ByteArrayOutputStream data = new ByteArrayOutputStream();
				final byte[] buffer = new byte[1024];
				for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
					data.write(buffer, 0, count);
				}
				return fromJson(new JSONObject(data.toString("UTF-8")));
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			return null;
		}
		catch (JSONException e) {
			return null;
		}
	}

	public final void store(Object object) {
		try {
			final byte[] data = toJson(object).toString().getBytes("UTF-8");
			final OutputStream out = new FileOutputStream(getFile());
			try {
				out.write(data);
			}
			finally {
				out.close();
			}
		}
		catch (IOException e) {
			throw new IllegalStateException(e);
		}
		catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private File getFile() {
		final Context owner = context != null ? context : Session.getInstance().getContext();
		return new File(owner.getFilesDir(), getStoreIdentifier());
	}
}
