/*
 * An ImageView that keeps a position local to a parent offset and is drawn at parent offset plus
 * local position. The overridden setX/setY store the local value and move the view to
 * mParentX/mParentY plus it, while getX/getY return only the local value. All the local, center
 * and global helpers build on those four methods. Width and height come from its own fields, not
 * from layout, and the center helpers use them. Visibility combines a local flag and a parent
 * flag.
 */
package additional;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ViewY extends ImageView {

    /**
     * Position relative to the parent offset; this is what getX and getY return.
     */
    protected volatile float mLocalX;
    protected volatile float mLocalY;
    /**
     * Offset added to the local position on screen; changed through fSetXParent and fSetYParent.
     */
    protected volatile float mParentX;
    protected volatile float mParentY;
    protected volatile float mSpeedX;
    protected volatile float mSpeedY;
    /**
     * Size used for the center math; set by the constructors and size setters, separate from the
     * view's measured size.
     */
    protected volatile int mHeight;
    protected volatile int mWidth;
    protected volatile boolean mLocalVisible = true;
    protected volatile boolean mParentVisible = true;


    public ViewY(Activity activity, int width, int height) {
        super(activity);
        mWidth = width;
        mHeight = height;
    }

    public ViewY(Activity activity, int pResourceIDImage, int width, int height) {
        super(activity);
        mWidth = width;
        mHeight = height;
        this.setImageResource(pResourceIDImage);
    }

    public ViewY(Activity activity, Bitmap bitmap) {
        super(activity);
        mHeight = bitmap.getHeight();
        mWidth = bitmap.getWidth();
        this.setImageBitmap(bitmap);
    }


    /////////////////////////////////////////////////////////
    //////////  SET AND GET POSITION  //////////
    ///////////////////////////////////////////////////////

    public float fGetX() {
        return this.getX();
    }

    public float fGetY() {
        return this.getY();
    }

    public float fGetCenterX() {
        // mWidth / 2 is integer division, so an odd width of 5 gives an offset of 2, not 2.5.
        return this.getX() + mWidth / 2;
    }

    public float fGetCenterY() {
        return this.getY() + mHeight / 2;
    }

    /**
     * Local position plus parent offset, which is where setX actually places the view on screen.
     */
    public float fGetGlobalX() {
        return this.getX() + mParentX;
    }

    public float fGetGlobalY() {
        return this.getY() + mParentY;
    }

    public float fGetGlobalCenterX() {
        return this.getX() + mWidth / 2 + mParentX;
    }

    public float fGetGlobalCenterY() {
        return this.getY() + mHeight / 2 + mParentY;
    }

    public void fSetX(float pX) {
        this.setX(pX);
    }

    public void fSetY(float pY) {
        this.setY(pY);
    }

    public void fSetXY(float pX, float pY) {
        this.fSetX(pX);
        this.fSetY(pY);
    }

    public void fSetXCenter(float pX) {
        // Places the left edge so the center lands at pX: with width 100, pX 300 gives a left edge
        // of 250.
        this.fSetX(pX - mWidth / 2);
    }

    public void fSetYCenter(float pY) {
        this.fSetY(pY - mHeight / 2);
    }

    public void fSetXYCenter(float pX, float pY) {
        this.fSetXCenter(pX);
        this.fSetYCenter(pY);
    }

    /**
     * Reapplies the current local x so the on-screen position follows the new parent offset;
     * without it the view stays where the old offset put it.
     */
    protected void fSetXParent(float pX) {
        mParentX = pX;
        this.setX(this.getX());
    }

    protected void fSetYParent(float pY) {
        mParentY = pY;
        this.setY(this.getY());
    }

    /**
     * Converts a global coordinate to a local one: with parent offset 40, global 100 stores local
     * 60 and the view is drawn at 100.
     */
    public void fSetGlobalX(float pGlobX) {
        this.fSetX(pGlobX - mParentX);
    }

    public void fSetGlobalY(float pGlobY) {
        this.fSetY(pGlobY - mParentY);
    }

    public void fSetGlobalCenterX(float pGlobCenterX) {
        this.fSetXCenter(pGlobCenterX - mParentX);
    }

    public void fSetGlobalCenterY(float pGlobCenterY) {
        this.fSetYCenter(pGlobCenterY - mParentY);
    }

    @Override
    public void setX(float x) {
        // The local value is stored before the view is moved, so getX returns what was last passed
        // here, not the View's actual position.
        mLocalX = x;
        super.setX(mParentX + x);
    }

    @Override
    public void setY(float y) {
        mLocalY = y;
        super.setY(mParentY + y);
    }

    @Override
    public float getX() {
        return mLocalX;
    }

    @Override
    public float getY() {
        return mLocalY;
    }


    /////////////////////////////////////////////////////////
    //////////  SET AND GET SIZE  //////////
    ///////////////////////////////////////////////////////

    public synchronized int fGetHeight() {
        return mHeight;
    }

    public synchronized int fGetWidth() {
        return mWidth;
    }

    public synchronized void fSetHeight(int pHeight) {
        mHeight = pHeight;
    }

    public synchronized void fSetWidth(int pWidth) {
        mWidth = pWidth;
    }


    /**
     * Returns false so the view never consumes touches and the event goes back to its parent.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /////////////////////////////////////////////////////////
    //////////  SET AND GET ANOTHER FIXES  //////////
    ///////////////////////////////////////////////////////

    public void fSetVisible(boolean bool) {
        mLocalVisible = bool;
        // The view shows only when both flags are true; INVISIBLE, not GONE, keeps its layout
        // space while hidden.
        this.setVisibility(mLocalVisible && mParentVisible ? View.VISIBLE : View.INVISIBLE);
    }


}
