/*
 * Full-screen in-house interstitial for landscape. A left column holds the icon, title, stars and
 * description, and a right frame holds the ad image scaled to 80% of the display height. A colored
 * strip with a download button runs along the bottom. Any touch down closes the screen, calling
 * fLoadPlayMarket first unless the touch lands in the top-left close corner. An image wider than
 * its frame is panned back and forth twice by a ValueAnimator, which onDestroy cancels.
 */
package rennoTec;

import additional.ViewY;

import android.animation.ValueAnimator;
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
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.R;

import sharedata.ShareDataY;

public class InterYovoLandScapeY extends InterYovoY {

	/**
	 * STOP halts movement because the update switch has no case for it.
	 */
	private static enum ImageMoveState {
		LEFT, RIGHT, STOP
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.yovointerlandscape);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameRennoTecLandScape);

		// Add image frame
		FrameLayout imageFrame = new FrameLayout(this);
		// The right frame is the display width minus 60% of the display height, which must match
		// mFrameWidth. On a 1920x1080 display it is 1272 wide and 864 high, placed at x 648.
		imageFrame.setLayoutParams(new FrameLayout.LayoutParams(DataY.DISPLAY_WIDTH - DataY.DISPLAY_HEIGHT * 6 / 10,
				DataY.DISPLAY_HEIGHT * 8 / 10));
		frameLayout.addView(imageFrame);
		imageFrame.setX(DataY.DISPLAY_HEIGHT * 6 / 10);

		// Add Image
		final ViewY viewImage = new ViewY(this, ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetImageBitmap());
		// Scales the image to 80% of the display height while keeping its aspect ratio: a 2000x500
		// bitmap on a 1080-high display gets k = 864 / 500 = 1.728 and becomes 3456x864.
		float kImage = DataY.DISPLAY_HEIGHT * 0.8f / (float) viewImage.fGetHeight();
		viewImage.fSetHeight((int) (viewImage.fGetHeight() * kImage));
		viewImage.fSetWidth((int) (viewImage.fGetWidth() * kImage));
		imageFrame.addView(viewImage, viewImage.fGetWidth(), viewImage.fGetHeight());
		// A wider image is centered by a negative offset, (1272 - 3456) / 2 = -1092 in the
		// example; a narrower one stays at x 0.
		if (viewImage.fGetWidth() > mFrameWidth) {
			viewImage.fSetX((mFrameWidth - viewImage.fGetWidth()) / 2);
		}
		// Add but close
		ViewY butClose = new ViewY(this, R.drawable.but_close, 64, 64);
		// Both sides use the same factor, so the 64x64 close button stays square, with side
		// fGetPositionX(0.06f).
		float kButClose = (float) fGetPositionX(0.06f) / (float) butClose.fGetWidth();
		butClose.fSetHeight((int) (butClose.fGetHeight() * kButClose));
		butClose.fSetWidth((int) (butClose.fGetWidth() * kButClose));
		frameLayout.addView(butClose, butClose.fGetWidth(), butClose.fGetHeight());
		butClose.setX(fGetPositionX(0.005f));
		butClose.setY(fGetPositionX(0.005f));

		// Add Icon
		ViewY icon = new ViewY(this, ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetIconBitmap());
		icon.fSetHeight(fGetPositionX(0.15f));
		icon.fSetWidth(fGetPositionX(0.15f));
		frameLayout.addView(icon, icon.fGetWidth(), icon.fGetHeight());
		// Half the image frame's x is the middle of the left column, where the icon and stars are
		// centered.
		icon.fSetXCenter(imageFrame.getX() / 2);
		icon.fSetY(fGetPositionY(0.08f));

		// Add Title
		TextView textTitle = new TextView(this);
		textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fGetPositionY(0.05f));
		textTitle.setTypeface(Typeface.DEFAULT_BOLD);
		textTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		textTitle.setTextColor(Color.rgb(100, 100, 100));
		textTitle.setText(ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetTitle());
		textTitle.setPaintFlags(textTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		frameLayout.addView(textTitle);
		// Title and description take 90% of the left column's width, offset by 5%: 583 wide at x
		// 32.4 when the column is 648.
		textTitle.setLayoutParams(new FrameLayout.LayoutParams((int) (imageFrame.getX() * 0.9f),
				DataY.DISPLAY_HEIGHT / 3));
		textTitle.setX(imageFrame.getX() * 0.05f);
		textTitle.setY(icon.fGetY() + fGetPositionX(0.15f) + fGetPositionY(0.04f));

		// Add Stars
		ViewY stars = new ViewY(this, R.drawable.inter_stars, 181, 33);
		// Keeps the 181x33 ratio: if fGetPositionY(0.07f) were 66, k = 2 and the stars become
		// 362x66.
		float kStars = (float) fGetPositionY(0.07f) / (float) stars.fGetHeight();
		stars.fSetHeight((int) (stars.fGetHeight() * kStars));
		stars.fSetWidth((int) (stars.fGetWidth() * kStars));
		frameLayout.addView(stars, stars.fGetWidth(), stars.fGetHeight());
		stars.fSetXCenter(imageFrame.getX() / 2);
		stars.fSetY(textTitle.getY() + fGetPositionY(0.09f));

		// Add Description
		TextView textDescription = new TextView(this);
		textDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, fGetPositionY(0.033f));
		textDescription.setTypeface(Typeface.DEFAULT_BOLD);
		textDescription.setGravity(Gravity.CENTER_HORIZONTAL);
		textDescription.setText(ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetDescription());
		textDescription.setTextColor(Color.rgb(100, 100, 100));
		frameLayout.addView(textDescription);
		textDescription.setLayoutParams(new FrameLayout.LayoutParams((int) (imageFrame.getX() * 0.9f),
				DataY.DISPLAY_HEIGHT / 3));
		textDescription.setX(imageFrame.getX() * 0.05f);
		textDescription.setY(stars.fGetY() + fGetPositionY(0.12f));

		// Add Down background
		// create layer Down background
		Bitmap bitmapDownBack = Bitmap.createBitmap(DataY.DISPLAY_WIDTH, fGetPositionY(0.2f), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapDownBack);
		canvas.drawColor(Color.rgb(70, 170, 250));

		ViewY viewDownBack = new ViewY(this, bitmapDownBack);
		frameLayout.addView(viewDownBack, viewDownBack.fGetWidth(), viewDownBack.fGetHeight());
		viewDownBack.fSetXCenter(DataY.DISPLAY_WIDTH / 2);
		viewDownBack.fSetY(fGetPositionY(0.8f));

		// Add button Download
		ViewY butDownload = new ViewY(this, R.drawable.inter_download, 364, 96);
		float kButDownload = (float) fGetPositionY(0.115f) / (float) butDownload.fGetHeight();
		butDownload.fSetHeight((int) (butDownload.fGetHeight() * kButDownload));
		butDownload.fSetWidth((int) (butDownload.fGetWidth() * kButDownload));
		frameLayout.addView(butDownload, butDownload.fGetWidth(), butDownload.fGetHeight());
		butDownload.fSetXCenter(fGetPositionX(0.7f));
		butDownload.fSetYCenter(fGetPositionY(0.9f));

		View.OnTouchListener frameOnTouchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN acts. A touch in the square of side fGetPositionX(0.07f) at the
				// frame's top-left corner, where the close button sits, just closes; any other
				// touch counts as a download tap.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					float butSize = fGetPositionX(0.07f);
					if (event.getX() < butSize && event.getY() < butSize) {
						finish();
					} else {
						InterYovoLandScapeY.this.fLoadPlayMarket();
						InterYovoLandScapeY.this.finish();
					}
				}
				return true;
			}
		};
		frameLayout.setOnTouchListener(frameOnTouchListener);

		// ***** MOVING THE IMAGE *****
		final float deltaFrWidth = Math.min(viewImage.fGetWidth() * 0.14f, (viewImage.fGetWidth() - mFrameWidth) / 2);
		if (viewImage.fGetWidth() > mFrameWidth) {
			// The value runs linearly from 0 to 40 over 100000 ms, 0.4 per second. Each update
			// moves the image by mSpeedX times the change since the last update.
			mAnimator = ValueAnimator.ofFloat(0f, 40f);
			mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {

					final float value = (Float) animation.getAnimatedValue();
					if (value - mPrevTimeUpdate > 0) {

						switch (mState) {
						case LEFT:
							float posX = viewImage.getX() - mSpeedX * (value - mPrevTimeUpdate);
							if (posX > mFrameWidth - viewImage.fGetWidth() + deltaFrWidth) {
								viewImage.setX(posX);
							} else {
								viewImage.setX(mFrameWidth - viewImage.fGetWidth() + deltaFrWidth);
								mState = ImageMoveState.RIGHT;
							}
							break;
						case RIGHT:
							posX = viewImage.getX() + mSpeedX * (value - mPrevTimeUpdate);
							if (posX < -deltaFrWidth) {
								viewImage.setX(posX);
							} else {
								viewImage.setX(-deltaFrWidth);
								mCounter++;
								// Each arrival at the right bound counts one sweep, giving LEFT,
								// RIGHT, LEFT, RIGHT, then STOP.
								if (mCounter < 2) {
									mState = ImageMoveState.LEFT;
								} else {
									mState = ImageMoveState.STOP;
								}
							}
							break;
						}
						mPrevTimeUpdate = value;
					}

				}
			});
			mAnimator.setInterpolator(new LinearInterpolator());
			mAnimator.setDuration(100000);
			mAnimator.start();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the image fit its frame and no pan was set up.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
	}

	protected float mPrevTimeUpdate;
	private int mCounter;
	/**
	 * Field initializers run at construction, before onCreate, so these values are taken from
	 * fGetPositionX and DataY as they stand then.
	 */
	protected float mSpeedX = fGetPositionX(0.03f);
	private float startPause;
	protected ValueAnimator mAnimator;
	private ImageMoveState mState = ImageMoveState.LEFT;
	/**
	 * Same formula as the image frame's width; the centering and the pan bounds rely on the two
	 * matching.
	 */
	private float mFrameWidth = DataY.DISPLAY_WIDTH - DataY.DISPLAY_HEIGHT * 6 / 10;

}
