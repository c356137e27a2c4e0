/* Stand-in for LDialog (top.limuyang2.ldialog), not served on Maven Central: a DialogFragment
 * made from a layout (layoutView() or layoutRes()), bound by viewHandler() and initView(), and
 * placed by gravity, animation and width/height shares of the screen. */
package top.limuyang2.ldialog.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseLDialog<T extends BaseLDialog<T>> extends DialogFragment {
    protected Context mContext;
    private FragmentManager mFragmentManager;
    private float mWidthScale;
    private float mHeightScale;
    private boolean mKeepWidthScale;
    private boolean mKeepHeightScale;
    private int mGravity = Gravity.CENTER;
    private int mAnimStyle;

    protected abstract int layoutRes();

    protected abstract View layoutView();

    protected abstract ViewHandlerListener viewHandler();

    protected void initView(View view) {
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return self();
    }

    public T setWidthScale(float scale) {
        mWidthScale = scale;
        return self();
    }

    /** Whether the width is the width share of the screen (else it wraps the content). */
    public T setKeepWidthScale(boolean keep) {
        mKeepWidthScale = keep;
        return self();
    }

    public T setHeightScale(float scale) {
        mHeightScale = scale;
        return self();
    }

    /** Whether the height is the height share of the screen (else it wraps the content). */
    public T setKeepHeightScale(boolean keep) {
        mKeepHeightScale = keep;
        return self();
    }

    public T setGravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    public T setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return self();
    }

    public T show() {
        show(mFragmentManager, getClass().getSimpleName());
        return self();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutView();
        return view != null ? view : inflater.inflate(layoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHandlerListener handler = viewHandler();
        if (handler != null) handler.convertView(new ViewHolder(view), this);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        window.setLayout(mKeepWidthScale ? (int) (metrics.widthPixels * mWidthScale) : ViewGroup.LayoutParams.WRAP_CONTENT,
                mKeepHeightScale ? (int) (metrics.heightPixels * mHeightScale) : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(mGravity);
        if (mAnimStyle != 0) window.setWindowAnimations(mAnimStyle);
    }
}
