package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Working replacement of BasePopup 2.x BasePopupWindow, written for this app's calls: a
 * PopupWindow whose content comes from the subclass's onCreateContentView (made in the
 * constructor, so findViewById works at once) and which drops down from an anchor view. It is
 * sized by the content layout's root and closed by a touch outside.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean autoLocatePopup;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int width = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width;
        int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Makes the popup's content; called once from the constructor.
     */
    public abstract View onCreateContentView();

    /**
     * Inflates the layout, keeping its root's layout size for the popup.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    /**
     * When set, the popup opens above the anchor if it does not fit below it but does above.
     */
    public void setAutoLocatePopup(boolean autoLocatePopup) {
        this.autoLocatePopup = autoLocatePopup;
    }

    /**
     * Shows the popup under the anchor view.
     */
    public void showPopupWindow(View anchor) {
        if (autoLocatePopup) {
            Rect frame = new Rect();
            anchor.getWindowVisibleDisplayFrame(frame);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            contentView.measure(View.MeasureSpec.makeMeasureSpec(frame.width(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(frame.height(), View.MeasureSpec.AT_MOST));
            int popupHeight = contentView.getMeasuredHeight();
            int below = frame.bottom - location[1] - anchor.getHeight();
            int above = location[1] - frame.top;
            if (popupHeight > below && above > below) {
                popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - popupHeight);
                return;
            }
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
