/*
 * A black image view, as wide as the display, placed at the same top or bottom position as the
 * banners; BannerManager.fHide shows and hides it.
 */
package talsaTia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvaro.plugin.DataY;

public class BlackBackY
{
    private ImageView mImageView;

    public BlackBackY(final Activity activity, final int align)
    {
        mImageView = new ImageView(activity);
        // The height is the banner height divided by 0.96, so the strip is about 4% taller than
        // the banner. Example: a banner height of 96 gives 100.
        Bitmap bitmap = Bitmap.createBitmap(DataY.DISPLAY_WIDTH,
                (int) (DataY.BANNER_HEIGHT_PX  / 0.96f),
               Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.BLACK);

        mImageView.setImageBitmap(bitmap);

        FrameLayout.LayoutParams adParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        adParams.gravity =  ( (align == 0) ? Gravity.TOP : Gravity.BOTTOM  )
                | Gravity.CENTER;

        activity.addContentView(mImageView, adParams);
    }

    public void fSetVisible(boolean isVisible)
    {
        // INVISIBLE hides the strip but keeps its place in the layout.
        mImageView.setVisibility((isVisible) ? View.VISIBLE : View.INVISIBLE);
    }
}
