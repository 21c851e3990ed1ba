/*
 * A TextView that shrinks its text size until the text, measured as a single line, fits the width
 * inside its padding. A fit runs whenever the text, the measured width or the actual width
 * changes. Each fit measures at maxTextSize and, if the text is too wide, bisects between 0 and
 * maxTextSize with findTextSize, then raises the result to at least minTextSize. All sizes are
 * pixels, because the fit applies them with COMPLEX_UNIT_PX.
 */
package fx.ardhistoryclean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView {

	private Paint paint;
	private float precision;
	private float maxTextSize;
	private float minTextSize;

	public AutoFitTextView(Context context) {
		super(context);
		initialize();
	}

	public AutoFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	/**
	 * Recursively bisects [lowerBound, upperBound] until the range is narrower than precision,
	 * then returns lowerBound; an exact width match returns mid early. Example: with bounds 0 and
	 * 40 and precision 0.5, the range shrinks 40, 20, 10, 5, 2.5, 1.25, 0.625, 0.3125, so the
	 * eighth call returns.
	 */
	private float findTextSize(Resources r, String text, float targetWidth,
			float lowerBound, float upperBound) {
		float mid = (lowerBound + upperBound) / 2;
		// With COMPLEX_UNIT_PX, applyDimension returns mid unchanged, so the paint is sized in raw
		// pixels.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
				mid, r.getDisplayMetrics()));
		float midWidth = paint.measureText(text);

		if ((upperBound - lowerBound) < precision) {
			// lowerBound only ever rises to a size whose width measured below targetWidth, or it
			// stays at 0, so the value returned is on the fitting side.
			return lowerBound;
		}

		if (midWidth > targetWidth) {
			return findTextSize(r, text, targetWidth, lowerBound, mid);
		} else if (midWidth < targetWidth) {
			return findTextSize(r, text, targetWidth, mid, upperBound);
		} else {
			return mid;
		}
	}

	/**
	 * Each constructor calls this, so maxTextSize captures the size the superclass set up, which
	 * in the two-argument constructor includes any size given in attrs.
	 */
	private void initialize() {
		minTextSize = 8;
		maxTextSize = getTextSize();
		precision = 0.5f;
		paint = new Paint();
	}

	/**
	 * A width of 0, which getWidth() gives before layout, leaves the size untouched.
	 */
	private void fitText(String text, int componentWidth) {
		if (componentWidth > 0) {
			Context context = getContext();
			Resources r = Resources.getSystem();
			int targetWidth = componentWidth - this.getPaddingLeft()
					- this.getPaddingRight();

			float originSize = maxTextSize;
			float maxSize = maxTextSize;

			if (context != null) {
				r = context.getResources();
			}

			// Copying the view's paint makes the typeface and other settings match. Text that
			// already fits at the ceiling is set back to maxTextSize, so text can grow again after
			// it was shrunk.
			paint.set(this.getPaint());
			paint.setTextSize(originSize);
			float textW = paint.measureText(text);
			if (textW > targetWidth) {
				// Example: maxTextSize is 40 px, the text is 500 px wide at that size and the
				// target is 200 px. If width scales with size, the search settles near 16 px.
				originSize = findTextSize(r, text, targetWidth, 0,
						maxSize);
				if (originSize < minTextSize) {
					originSize = minTextSize;
				}
			}
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, originSize);
		}
	}

	public float getMaxTextSize() {
		return maxTextSize;
	}

	public float getMinTextSize() {
		return minTextSize;
	}

	public float getPrecision() {
		return precision;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec's size is used whatever its mode, so an AT_MOST or UNSPECIFIED size is treated
		// as the width available.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		fitText(this.getText().toString(), width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a change in width triggers a refit, because height plays no part in measureText.
		if (w != oldw) {
			fitText(this.getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fitText(text.toString(), this.getWidth());
	}

	/**
	 * The new ceiling takes effect at the next fit, which this setter does not start.
	 */
	public void setMaxTextSize(int maxTextSize) {
		this.maxTextSize = maxTextSize;
	}

	public void setMinTextSize(int minTextSize) {
		this.minTextSize = minTextSize;
	}

	public void setPrecision(float precision) {
		this.precision = precision;
	}

}
