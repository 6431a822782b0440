/*
 * Shared MediaStore query parameters cover two queries. The first is an image query with its
 * column list, its external images URI and a newest-taken-first sort. The second is a Files query
 * limited to image and video media types. A scrollbar animation duration is also kept here.
 */
package acr.browser.lightning.utils;

import android.net.Uri;
import android.provider.MediaStore;

public class Constants  {

    public static String[] PROJECTION = new String[] {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
    };

    public static Uri URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Sorts on the raw datetaken column name, the same column as DATE_TAKEN in PROJECTION.
     */
    public static String ORDERBY = "datetaken DESC";

    public static final int sScrollbarAnimDuration = 300;


    public static Uri queryUri = MediaStore.Files.getContentUri("external");

    public static String[] projection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE
    };
    /**
     * Both media types are written into the string itself, so a query using it needs no selection
     * arguments.
     */
    public static String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
            " OR " +
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

}
