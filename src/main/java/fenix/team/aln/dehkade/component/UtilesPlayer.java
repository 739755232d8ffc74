package fenix.team.aln.dehkade.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import fenix.team.aln.dehkade.R;

/**
 * Helpers of the player's status-bar notification.
 */
public class UtilesPlayer {

    /**
     * The app's icon as the album art of the notification; drawn through its Drawable so a
     * vector or shape icon works as well as a bitmap one.
     */
    public static Bitmap getDefaultAlbumArt(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_launcher);
        // Fallback of 64 dp. For example, density 3 gives 192 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        // A drawable without its own size reports -1. createBitmap rejects a size that is not
        // positive, so the fallback is used.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable draws into its bounds, so without them nothing would appear.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
