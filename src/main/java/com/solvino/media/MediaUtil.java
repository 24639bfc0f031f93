/*
 * Loads remote or local images into views through Glide, decodes local photos into downsampled
 * bitmaps, and turns them upright. getBitmapFromPath and getBitmapFromUri each run a bounds-only
 * decode and pass the reported size to getInSampleSize. They then decode again with that sample
 * size and rotate the result, using EXIF data for a path or the media store orientation column for
 * a Uri. The profile photo path is cached in a static field mirrored into Storage.
 * SaveRecordingTask streams a response body into the public music folder off the main thread, then
 * offers the file to an audio viewer.
 */
package com.solvino.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.model.Storage;
import com.solvino.util.DialogUtil;
import com.solvino.util.GlobalUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class MediaUtil {

	/**
	 * Shared by every caller in the process; null until saveCurrentPhotoPath sets it or
	 * restoreCurrentPhotoPath loads it from Storage.
	 */
	private static String profilePhotoPath;

	private static final String TAG = MediaUtil.class.getSimpleName();

	/**
	 * A double, so the division in getInSampleSize is not integer division; the value is 2,097,152
	 * bytes.
	 */
	private static final double PROFILE_PHOTO_BYTE_MAX = 2 * 1024 * 1024; // 2 MB

	/**
	 * Pairs a decoded bitmap with the MIME type that the bounds pass reports.
	 */
	private static class BitmapMime {
		Bitmap bitmap;
		String mimeType;
	}

	/**
	 * An empty or null URL leaves the view untouched, so it keeps whatever image it had.
	 */
	public static void loadImage(SolviNo uber, ImageView imageView, String photoUrl) {
		if (!TextUtils.isEmpty(photoUrl)) {
			Glide.with(uber)
					.load(photoUrl)
					.apply(RequestOptions.centerCropTransform())
					.into(imageView);
		}
	}

	/**
	 * Unlike the SolviNo overload, this hands empty or null URLs to Glide and relies on the
	 * error drawable.
	 */
	public static void loadCircularImage(Context context, ImageView imageView, String photoUrl) {
		Glide.with(context)
				.load(photoUrl)
				.apply(RequestOptions.circleCropTransform())
				.placeholder(R.drawable.profile_pic_circle)
				.error(R.drawable.profile_pic_circle)
				.into(imageView);
	}

	/**
	 * An empty URL sets the placeholder directly instead of going through Glide.
	 */
	public static void loadCircularImage(SolviNo uber, ImageView imageView, String photoUrl) {
		if (!TextUtils.isEmpty(photoUrl)) {
			Glide.with(uber)
					.load(photoUrl)
					.apply(RequestOptions.circleCropTransform())
					.placeholder(R.drawable.profile_pic_circle)
					.into(imageView);
		} else {
			imageView.setImageResource(R.drawable.profile_pic_circle);
		}
	}

	/**
	 * Takes a local Uri and, unlike the URL overloads, sets no placeholder.
	 */
	public static void loadCircularImage(SolviNo uber, ImageView imageView, Uri path) {
		Glide.with(uber)
				.load(path)
				.apply(RequestOptions.circleCropTransform())
				.into(imageView);
	}

	public static void setTextViewDrawableRight(Context context, TextView textView, int source){
		textView.setCompoundDrawablesWithIntrinsicBounds( null, null, ContextCompat.getDrawable(context, source), null);
	}

	public static void setTextViewDrawableLeft(Context context, TextView textView, int source){
		textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, source), null, null, null);
	}

	public static String getProfileImageUrl(String photoUrl, String mapImageUrl) {
		if (!TextUtils.isEmpty(photoUrl)) {
			return photoUrl + "=s200";
		} else if (!TextUtils.isEmpty(mapImageUrl)) {
		    mapImageUrl = "https:" + mapImageUrl + "&zoom=8&size=200x200";
			return mapImageUrl.replaceAll(" ", "%20");
		}
		else
			return "";
	}

	/**
	 * Reads Storage only while the field is null; after that the cached value is returned even if
	 * Storage changes.
	 */
	public static String restoreCurrentPhotoPath() {
		if (profilePhotoPath == null) {
			profilePhotoPath = Storage.getInstance().getPhotoPath();
		}
		return profilePhotoPath;
	}

	/**
	 * Writes the field and Storage together, so a later restore in a fresh process sees the same
	 * path.
	 */
	public static void saveCurrentPhotoPath(String photoPath) {
		MediaUtil.profilePhotoPath = photoPath;
		Storage.getInstance().setPhotoPath(profilePhotoPath);
	}

	public static Bitmap getBitmapFromPath(final String path) {

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inJustDecodeBounds = true;
		// getBytesPerPixel reads this config and counts 2 bytes per pixel, so the budget
		// corresponds to about 1,048,576 pixels.
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmapOptions.inDither = true;
		// A bounds pass fills outWidth and outHeight first, and the sample size is taken from them.
		BitmapFactory.decodeFile(path, bitmapOptions);
		// A file that cannot be decoded reports -1 for both sizes and gives no bitmap.
		if (bitmapOptions.outWidth <= 0 || bitmapOptions.outHeight <= 0)
			return null;
		// Tracing a 4000x3000 photo gives a target of 1182x886 and a sample size of 2, which
		// decodes to 2000x1500.
		bitmapOptions.inSampleSize = getInSampleSize(bitmapOptions);
		bitmapOptions.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
		if (bitmap == null)
			return null;

		// The rotation is applied after decoding, so the sample size is based on the unrotated
		// dimensions.
		bitmap = correctImageRotation(bitmap, path);
		return bitmap;
	}

	public static Bitmap getBitmapFromUri(Uri uri, Activity activity) {
		BitmapMime result = getBitmap(uri, activity.getContentResolver());
		Bitmap bitmap = result == null ? null : result.bitmap;
		if (bitmap == null) {
			return null;
		}

		bitmap = correctImageRotation(activity, bitmap, uri);
		return bitmap;
	}

	private static Bitmap correctImageRotation(Activity activity, Bitmap bitmap, Uri uri) {
		String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
		Cursor cursor = activity.getContentResolver().query(uri, orientationColumn, null, null, null);
		// The orientation column holds degrees and is passed straight to rotateBitmap. If there is
		// no cursor, or a row count other than one, the bitmap comes back unrotated.
		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();
			int orientation = cursor.getInt(0);
			cursor.close();
			bitmap = rotateBitmap(bitmap, orientation);
			return bitmap;
		}

		return bitmap;
	}

	private static BitmapMime getBitmap(Uri uri, ContentResolver contentResolver) {
		BitmapMime result  = null;
		AssetFileDescriptor fileDescriptor = null;
		try {
			// Any failure inside the try, including a decode error, makes the method return null.
			// The descriptor is closed in finally however the method leaves.
			fileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
			if (fileDescriptor == null) {
				return null;
			}

			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;
			// The bounds pass fills outWidth, outHeight and outMimeType without allocating pixels.
			BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, boundsOptions);

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// Both option objects keep the default ARGB_8888 config, so the budget is counted at 4
			// bytes per pixel here.
			bitmapOptions.inSampleSize = getInSampleSize(boundsOptions);

			result = new BitmapMime();
			result.bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, bitmapOptions);
			result.mimeType = boundsOptions.outMimeType;
		} catch (Exception e) {
			result = null;
		} finally {
			if (fileDescriptor != null) {
				try {
					fileDescriptor.close();
				} catch (IOException e) {
					Logger.log(TAG, e, Logger.LEVEL.E);
				}
			}
		}

		return result;
	}

	public static byte[] getByteArray(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Lossy JPEG at quality 70; any alpha channel is dropped.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
		return bos.toByteArray();
	}

	private static Bitmap correctImageRotation(Bitmap bitmap, String path) {
		try {
			ExifInterface ei = new ExifInterface(path);
			// A missing tag defaults to normal. Normal, flips and any other value not matched
			// below all map to a rotation of 0.
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			int rotation = 0;
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}

			// The ExifInterface constructor throws IOException when the file can't be read, and
			// the catch then returns the bitmap unrotated.
			bitmap = rotateBitmap(bitmap, rotation);
		} catch (IOException e) {
			// no action necessary - bitmap will not have modified rotation value
		}

		return bitmap;
	}

	private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		// Filtering smooths the rotated pixels; for 90 or 270 degrees the result has width and
		// height swapped.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	// Picks a sample size that keeps the decoded bitmap under PROFILE_PHOTO_BYTE_MAX bytes
	private static int getInSampleSize(BitmapFactory.Options options) {
		// Scaling both sides by sqrt(budget / bytesPerPixel / pixels) makes w*h*bytesPerPixel
		// equal the budget. For 4000x3000 at 2 bytes, sqrt(2097152/2/12000000) is about 0.2956,
		// giving a target of 1182x886.
		double scaleFactor = Math.sqrt(PROFILE_PHOTO_BYTE_MAX / getBytesPerPixel(options) / (options.outWidth * options.outHeight));
		int w = (int)(options.outWidth * scaleFactor);
		int h = (int)(options.outHeight * scaleFactor);
		return calculateInSampleSize(options, w, h);
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Doubles only while both halved sides still exceed the target. For 4000x3000 against
			// 1182x886, the loop goes 1 to 2, then stops because 1000 is not above 1182, so the
			// decoded size can stay above the target.
			while (((halfHeight / inSampleSize) > reqHeight) && ((halfWidth / inSampleSize) > reqWidth)) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Configs not listed are counted as 1 byte per pixel.
	 */
	private static int getBytesPerPixel(BitmapFactory.Options opts) {
		int bytesPerPixel;
		switch (opts.inPreferredConfig) {
			case ALPHA_8:
				bytesPerPixel = 1;
				break;
			case RGB_565:
			case ARGB_4444:
				bytesPerPixel = 2;
				break;
			case ARGB_8888:
				bytesPerPixel = 4;
				break;
			default:
				bytesPerPixel = 1;
		}

		return bytesPerPixel;
	}

	/**
	 * The file goes in the app's cache directory. createTempFile adds a unique part after the
	 * prefix, so two calls in the same second still get different files.
	 */
	public static File createTempImageFile(Context context) throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = context.getCacheDir();
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}

		return File.createTempFile(imageFileName,  ".jpg", storageDir);
	}

	/**
	 * The broadcast asks the media scanner to index the file, so it shows up in media apps.
	 */
	private static void scanMediaFile(Context context, String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(path);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Takes the response body as its single parameter, reports the running byte count as progress,
	 * and returns the total bytes written, or -1 on failure.
	 */
	public static class SaveRecordingTask extends AsyncTask<ResponseBody, Integer, Integer> {
		private SolviNo uber;
		private ProgressDialog progressDialog;
		private File destination;
		private Activity activity;
		private String name;

		public SaveRecordingTask(SolviNo app, Activity activity, ProgressDialog progressDialog, String name) {
			this.uber = app;
			this.progressDialog = progressDialog;
			this.name = name;
			this.activity = activity;
		}

		@Override
		protected Integer doInBackground(ResponseBody... params) {
			int count = 0;

			InputStream inputStream = null;
			BufferedInputStream bis = null;
			FileOutputStream fos = null;

			try {
				int size;
				byte[] buf = new byte[5 * 1024];

				// Writes under the public Music directory, in a subfolder named by a string
				// resource.
				File storage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
						uber.getString(R.string.solvino_recording_folder));
				if (!storage.exists()) {
					storage.mkdirs();
				}
				// FileOutputStream overwrites any existing file with the same name.
				destination = new File(storage, name + ".mp3");

				inputStream = params[0].byteStream();
				bis = new BufferedInputStream(inputStream, 5 * 1024);
				fos = new FileOutputStream(destination);

				// Each 5 KB chunk posts the cumulative byte count to onProgressUpdate on the main
				// thread.
				while ((size = bis.read(buf)) != -1) {
					fos.write(buf, 0, size);
					count += size;
					publishProgress(count);
				}

				scanMediaFile(uber, destination.toString());

			} catch (Exception e) {
				Logger.log("MediaUtil - SaveRecordingTask", e, Logger.LEVEL.E);
				// On failure the dialog is closed here, and a negative count marks the failure for
				// onPostExecute.
				DialogUtil.dismissProgressDialog(progressDialog);
				count = -1;
			} finally {
				// Flushes and closes the output first, then the input streams; any error while
				// closing is ignored.
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
					if (bis != null) {
						bis.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {}
			}

			return count;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Integer division shows whole kilobytes, so 10,000 bytes displays as 9.
			progressDialog.setMessage(uber.getString(R.string.recording_download_progress_message, values[0] / 1024));
		}

		@Override
		protected void onPostExecute(Integer result) {
			DialogUtil.dismissProgressDialog(progressDialog);
			if (result == null || result < 0) {
				return;
			}
			GlobalUtil.toastLong(uber, uber.getString(R.string.recording_downloaded,
					uber.getString(R.string.solvino_recording_folder)));
			Intent shareIntent = new Intent(Intent.ACTION_VIEW);
			// FileProvider throws unless the authority matches a declared provider and the file
			// lies under one of its configured paths.
			Uri uri = FileProvider.getUriForFile(activity, "com.solvino.fileprovider", destination);

			shareIntent.setDataAndType(uri, "audio/*");
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			// If no installed app handles audio, the viewer is skipped silently.
			if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivity(shareIntent);
			}
		}
	}
}
