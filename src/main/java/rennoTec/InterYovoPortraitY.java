/*
 * Full-screen in-house interstitial for portrait. The ad image is scaled to the display width at
 * the top, and the icon, stars, title and description are stacked below it, centered horizontally.
 * A colored strip with a download button sits on the bottom edge. Any touch down closes the
 * screen, calling fLoadPlayMarket first unless the touch lands in the top-left close corner. This
 * layout has no image animation.
 */
package rennoTec;

import additional.ViewY;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.R;

import sharedata.ShareDataY;

public class InterYovoPortraitY extends InterYovoY {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.yovointerportrait);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameRennoTecPortrait);

		// Add Image
		ViewY viewImage = new ViewY(this, ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetImageBitmap());
		// Scales the image to the full display width while keeping its aspect ratio: a 1200x600
		// bitmap on a 1080-wide display gets k = 0.9 and becomes 1080x540.
		float kImage = (float) DataY.DISPLAY_WIDTH / (float) viewImage.fGetWidth();
		viewImage.fSetHeight((int) (viewImage.fGetHeight() * kImage));
		viewImage.fSetWidth((int) (viewImage.fGetWidth() * kImage));
		frameLayout.addView(viewImage, viewImage.fGetWidth(), viewImage.fGetHeight());
		viewImage.fSetXCenter(DataY.DISPLAY_WIDTH / 2);

		// Add but close
		ViewY butClose = new ViewY(this, R.drawable.but_close, 64, 64);
		// Both sides use the same factor and the fGetPositionY measure, so the button stays
		// square, with side fGetPositionY(0.06f).
		float kButClose = (float) fGetPositionY(0.06f) / (float) butClose.fGetWidth();
		butClose.fSetHeight((int) (butClose.fGetHeight() * kButClose));
		butClose.fSetWidth((int) (butClose.fGetWidth() * kButClose));
		frameLayout.addView(butClose, butClose.fGetWidth(), butClose.fGetHeight());
		butClose.setX(fGetPositionY(0.005f));
		butClose.setY(fGetPositionY(0.005f));

		// Add Icon
		ViewY icon = new ViewY(this, ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetIconBitmap());
		icon.fSetHeight(fGetPositionY(0.15f));
		icon.fSetWidth(fGetPositionY(0.15f));
		frameLayout.addView(icon, icon.fGetWidth(), icon.fGetHeight());
		icon.fSetXCenter(DataY.DISPLAY_WIDTH / 2);
		// The stack starts right under the image; this y assumes the image sits at y 0 and adds a
		// gap of fGetPositionY(0.03f).
		icon.fSetY(viewImage.fGetHeight() + fGetPositionY(0.03f));

		// Add Stars
		ViewY stars = new ViewY(this, R.drawable.inter_stars, 181, 33);
		float kStars = (float) fGetPositionY(0.05f) / (float) stars.fGetHeight();
		stars.fSetHeight((int) (stars.fGetHeight() * kStars));
		stars.fSetWidth((int) (stars.fGetWidth() * kStars));
		frameLayout.addView(stars, stars.fGetWidth(), stars.fGetHeight());
		stars.fSetXCenter(DataY.DISPLAY_WIDTH / 2);
		// Each element's y comes from the one above it (its y plus its height plus a gap), so
		// resizing an upper element shifts everything below.
		stars.fSetY(icon.fGetHeight() + icon.fGetY() + fGetPositionY(0.02f));

		// Add Title
		TextView textTitle = new TextView(this);
		textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fGetPositionY(0.045f));
		textTitle.setTypeface(Typeface.DEFAULT_BOLD);
		textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		textTitle.setTextColor(Color.rgb(100, 100, 100));
		textTitle.setText(ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetTitle());
		textTitle.setPaintFlags(textTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		frameLayout.addView(textTitle);
		textTitle.setY(stars.fGetY() + stars.fGetHeight() + fGetPositionY(0.03f));

		// Add Description
		TextView textDescription = new TextView(this);
		textDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, fGetPositionY(0.03f));
		textDescription.setTypeface(Typeface.DEFAULT_BOLD);
		textDescription.setGravity(Gravity.CENTER_HORIZONTAL);
		textDescription.setText(ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetDescription());
		textDescription.setTextColor(Color.rgb(100, 100, 100));
		frameLayout.addView(textDescription);
		// Placed from the stars, not from the title, so the fGetPositionY(0.15f) below the stars
		// must hold both the gap and the title.
		textDescription.setY(stars.fGetY() + stars.fGetHeight() + fGetPositionY(0.15f));

		// Add Down background
		// create layer Down background
		Bitmap bitmapDownBack = Bitmap.createBitmap(DataY.DISPLAY_WIDTH, fGetPositionY(0.11f), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapDownBack);
		canvas.drawColor(Color.rgb(70, 170, 250));

		ViewY viewDownBack = new ViewY(this, bitmapDownBack);
		frameLayout.addView(viewDownBack, viewDownBack.fGetWidth(), viewDownBack.fGetHeight());
		viewDownBack.fSetXCenter(DataY.DISPLAY_WIDTH / 2);
		// Flush with the bottom edge: the display height minus the strip's own height.
		viewDownBack.fSetY(DataY.DISPLAY_HEIGHT - viewDownBack.fGetHeight());

		// Add button Download
		ViewY butDownload = new ViewY(this, R.drawable.inter_download, 364, 96);
		float kButDownload = (float) fGetPositionY(0.08f) / (float) butDownload.fGetHeight();
		butDownload.fSetHeight((int) (butDownload.fGetHeight() * kButDownload));
		butDownload.fSetWidth((int) (butDownload.fGetWidth() * kButDownload));
		frameLayout.addView(butDownload, butDownload.fGetWidth(), butDownload.fGetHeight());
		butDownload.fSetXCenter(fGetPositionX(0.7f));
		butDownload.fSetYCenter(fGetPositionY(0.945f));

		View.OnTouchListener frameOnTouchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Measured with fGetPositionY: a touch down in the top-left square of side
					// fGetPositionY(0.07f) only finishes, and any other touch down calls
					// fLoadPlayMarket first. Returning true consumes every event.
					float butSize = fGetPositionY(0.07f);
					if (event.getX() < butSize && event.getY() < butSize) {
						finish();
					} else {
						InterYovoPortraitY.this.fLoadPlayMarket();
						InterYovoPortraitY.this.finish();
					}
				}
				return true;
			}
		};
		frameLayout.setOnTouchListener(frameOnTouchListener);

	}

}
