/*
 * Builds background drawables for mind-map nodes from an integer shape code. getCornerRadii maps a
 * code to an eight-value radius array. The node and shape factories switch on the same code: 3 and
 * 6 become ovals, with 6 given a fixed intrinsic size; 5 is handled separately in some factories;
 * every other code becomes a rounded rectangle using getCornerRadii. Styled nodes take their fill
 * and stroke from the NodeModel, default nodes use a dashed outline with resource colors, and
 * getShapeTypes lists the codes offered for selection.
 */
package com.caldebex.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.valsavia.mindmap.widget.treeview.entity.NodeModel;

import java.util.ArrayList;
import java.util.List;

public class ShapeDrawables {
  /**
   * Filled lazily from Holder on the first getInstance call; none of the static methods need it.
   */
  public static ShapeDrawables instance;

  public static class Holder {
    /**
     * Created when Holder's class is initialised, which happens the first time Holder is touched.
     */
    public static final ShapeDrawables INSTANCE = new ShapeDrawables();

    public static ShapeDrawables getInstance() {
      return INSTANCE;
    }
  }

  public static ShapeDrawables getInstance() {
    if (instance == null) {
      // The second null check inside the lock stops two threads that both passed the first check
      // from assigning twice.
      synchronized (ShapeDrawables.class) {
        if (instance == null) {
          instance = Holder.getInstance();
        }
      }
    }
    return instance;
  }

  /**
   * GradientDrawable reads the array as x/y radius pairs for the top-left, top-right, bottom-right
   * and bottom-left corners.
   */
  public static float[] getCornerRadii(int shape) {
    switch (shape) {
      // Rounds only the top-left and bottom-right corners; the other two stay square.
      case 1:
        return new float[] {
            DensityUtil.dp(10.0f), DensityUtil.dp(10.0f),
            0.0f, 0.0f,
            DensityUtil.dp(10.0f), DensityUtil.dp(10.0f),
            0.0f, 0.0f,
        };
      // All zeros give four square corners.
      case 2:
      case 5:
        return new float[] {
            0.0f, 0.0f,
            0.0f, 0.0f,
            0.0f, 0.0f,
            0.0f, 0.0f,
        };
      case 3:
      case 6:
        // shapes 3 and 6 are drawn as ovals and take no corner radii
        return null;
      // A larger uniform radius than the 5 used for unlisted codes.
      case 8:
        return new float[] {
            DensityUtil.dp(25), DensityUtil.dp(25),
            DensityUtil.dp(25), DensityUtil.dp(25),
            DensityUtil.dp(25), DensityUtil.dp(25),
            DensityUtil.dp(25), DensityUtil.dp(25),
        };
    }
    // Any code not listed above, including 0, 4 and 7, gets radius 5 on every corner.
    return new float[] {
        DensityUtil.dp(5.0f), DensityUtil.dp(5.0f),
        DensityUtil.dp(5.0f), DensityUtil.dp(5.0f),
        DensityUtil.dp(5.0f), DensityUtil.dp(5.0f),
        DensityUtil.dp(5.0f), DensityUtil.dp(5.0f),
    };
  }

  public static Drawable createRoundRectDrawable(float[] corners,
      int color, int strokeSize, int strokeColor) {
    GradientDrawable gd = new GradientDrawable();
    // strokeSize goes through DensityUtil.dp like every other size in this class, while
    // strokeColor is used as given.
    gd.setStroke(DensityUtil.dp(strokeSize), strokeColor);
    gd.setShape(GradientDrawable.RECTANGLE);
    gd.setCornerRadii(corners);
    gd.setColor(color);
    return gd;
  }

  public static Drawable createDefaultRoundRect(Context context, float[] corners) {
    GradientDrawable gd = new GradientDrawable();
    // The two extra arguments set the dash length and the gap, so default shapes get a dashed
    // outline.
    gd.setStroke(DensityUtil.dp(1.0f), ContextCompat.getColor(context, R.color.a8),
        DensityUtil.dp(5.0f), DensityUtil.dp(2.0f));
    gd.setShape(GradientDrawable.RECTANGLE);
    gd.setCornerRadii(corners);
    gd.setColor(ContextCompat.getColor(context, R.color.iq));
    return gd;
  }

  public static Drawable createDefaultOval(Context context, boolean hasSize) {
    GradientDrawable gd = new GradientDrawable();
    gd.setStroke(DensityUtil.dp(1.0f), ContextCompat.getColor(context, R.color.a8),
        DensityUtil.dp(5.0f), DensityUtil.dp(2.0f));
    gd.setShape(GradientDrawable.OVAL);
    gd.setColor(ContextCompat.getColor(context, R.color.iq));
    if (hasSize) {
      // Gives the oval a fixed intrinsic size; without it the oval has none and takes its size
      // only from its bounds.
      gd.setSize(DensityUtil.dp(20.0f), DensityUtil.dp(20.0f));
    }
    return gd;
  }

  public static Drawable createOvalDrawable(boolean hasSize, int color,
      int strokeSize, int strokeColor) {
    GradientDrawable gd = new GradientDrawable();
    gd.setStroke(DensityUtil.dp(strokeSize), strokeColor);
    gd.setShape(GradientDrawable.OVAL);
    gd.setColor(color);
    if (hasSize) {
      gd.setSize(DensityUtil.dp(20.0f), DensityUtil.dp(20.0f));
    }
    return gd;
  }

  /**
   * Fill only, with no stroke and no shape set, so it draws as a plain rectangle in the resource
   * color.
   */
  public static Drawable createSolidRectDrawable(Context context) {
    GradientDrawable gd = new GradientDrawable();
    gd.setColor(ContextCompat.getColor(context, R.color.iq));
    return gd;
  }

  public static Drawable createDefaultNodeDrawable(Context context, NodeModel<String> model) {
    Drawable bg;
    // Code 5 gets no special case here, unlike in createNodeDrawable, so it falls to the default
    // and gets zero radii with the dashed outline.
    switch (model.getBoxShape()) {
      case 6:
        bg = createDefaultOval(context, true);
        break;
      case 3:
        bg = createDefaultOval(context, false);
        break;
      default:
        bg = createDefaultRoundRect(context, getCornerRadii(model.getBoxShape()));
        break;
    }
    return bg;
  }

  public static Drawable createNodeDrawable(Context context, NodeModel<String> model) {
    Drawable bg;
    switch (model.getBoxShape()) {
      // Code 5 ignores the model's color and stroke and uses the fixed resource fill instead.
      case 5:
        bg = createSolidRectDrawable(context);
        break;
      case 6:
        bg = createOvalDrawable(true, model.getBoxColor(), model.getBoxStrokeSize(),
            model.getBoxStrokeColor());
        break;
      case 3:
        bg = createOvalDrawable(false, model.getBoxColor(), model.getBoxStrokeSize(),
            model.getBoxStrokeColor());
        break;
      default:
        bg = createRoundRectDrawable(getCornerRadii(model.getBoxShape()),
            model.getBoxColor(), model.getBoxStrokeSize(), model.getBoxStrokeColor());
        break;
    }
    return bg;
  }

  public static Drawable createShapeDrawable(Context context, int shape) {
    Drawable bg;
    switch (shape) {
      case 5:
        // Code 5 loads a mipmap resource instead of building a shape, so its look comes from that
        // image.
        bg = ContextCompat.getDrawable(context, R.mipmap.a);
        break;
      case 6:
        // Preview shapes share one resource fill color and a zero stroke size in white.
        bg = createOvalDrawable(true, ContextCompat.getColor(context, R.color.dr),
            0, Color.WHITE);
        break;
      case 3:
        bg = createOvalDrawable(false, ContextCompat.getColor(context, R.color.dr),
            0, Color.WHITE);
        break;
      default:
        bg = createRoundRectDrawable(getCornerRadii(shape),
            ContextCompat.getColor(context, R.color.dr),
            0, Color.WHITE);
        break;
    }
    return bg;
  }

  /**
   * Builds a new list on each call. Codes 4 and 7 are left out; if passed to the factories anyway,
   * they would still render as radius-5 rectangles.
   */
  public List getShapeTypes() {
    List shapeTypes = new ArrayList();
    shapeTypes.add(0);
    shapeTypes.add(1);
    shapeTypes.add(2);
    shapeTypes.add(3);
    shapeTypes.add(5);
    shapeTypes.add(6);
    shapeTypes.add(8);
    return shapeTypes;
  }
}
