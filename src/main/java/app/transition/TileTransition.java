/*
 * Builds the new slide out of a 4x4 grid of tiles that grow and fade in one after another over the
 * old image, then uncovers the full new image from the top down. setUpViews crops newBitmap into
 * sixteen pieces and lays them out on square cells sized from the width. applyProgress sizes each
 * tile by its own delayed smoothstep curve, then grows the height of the frame layout that clips
 * the full image.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrono.slideshowmaker.videomaker.utils.AnimMath;

public class TileTransition extends BaseTransition {

    public ImageView baseView, centerView;
    public FrameLayout centerContainer;
    public FrameLayout[][] tiles; // create 2D tile views

    public int tileSize, rows = 4, columns = 4;

    public TileTransition(Context context, ViewGroup container, int index, int duration) {
        super(context, container, duration);
    }

    @Override
    public void applyProgress(float progress) {
        easedProgress = progress;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // The row-major tile index runs from 0 to 15, and the last tile gets 15 × .03 ×
                // 1.1111112 ≈ .5, so the tiles' start values spread evenly from 0 to .5.
                float maxWave = 1.1111112f;
                float localIndex = ((j + i * 4) * 0.03f) * maxWave;
                float p = interpolate(localIndex, .5f, progress, null);
                // smoothstep easing
                p = (3 - 2 * p) * p * p;

                // After the smoothstep, p = .25 becomes .15625 and .5 stays .5; each tile's side
                // and alpha both follow this value.
                float lerp = AnimMath.lerp(0, tileSize, p);
                AnimMath.setSize(tiles[i][j], lerp, lerp);
                tiles[i][j].setAlpha(AnimMath.lerp(0, 1, p));
            }
        }
        float revealProgress = interpolate(.5f, .55f, progress, null);
        // Only the height grows while centerView keeps its full size, so the container shows a
        // widening top strip of the new image.
        AnimMath.setSize(centerContainer, width, AnimMath.lerp(0, height, revealProgress));
        super.applyProgress(progress);
    }

    @Override
    public void setUpViews(Bitmap oldBitmap, Bitmap newBitmap, int width, int height, float scaleX, float scaleY) {
        super.setUpViews(oldBitmap, newBitmap, width, height, scaleX, scaleY);// a 4X4 grid
        baseView = new ImageView(context);
        container.addView(baseView);
        ((ImageView) baseView).setImageBitmap(oldBitmap);
        centerContainer = new FrameLayout(context);
        container.addView(centerContainer);
        centerView = new ImageView(context);
        centerContainer.addView(centerView);
        AnimMath.setSize(centerView, this.width, this.height);
        centerView.setImageBitmap(newBitmap);

        tiles = new FrameLayout[rows][columns];

        // Cells are squares of width/4, so the grid spans width by width; at width 1080, the tile
        // in row 2, column 1 sits at x 270, y 540.
        int tileSize = this.tileSize = (int) this.width / 4;
        int srcColumnWidth = newBitmap.getHeight() / 4;
        int srcRowWidth = newBitmap.getWidth() / 4;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                tiles[i][j] = new FrameLayout(context);
                container.addView(tiles[i][j]);
                AnimMath.setSize(tiles[i][j], tileSize, tileSize);
                tiles[i][j].setX(tileSize * j);// i for row j for column
                tiles[i][j].setY(tileSize * i);

                ImageView imageView = new ImageView(context);
                tiles[i][j].addView(imageView);
                AnimMath.setSize(imageView, tileSize, tileSize);

                // Source tiles are a quarter of newBitmap's width wide and a quarter of its height
                // high, so the 4x4 grid covers the whole bitmap whatever its shape.
                Bitmap cropped = Bitmap.createBitmap(newBitmap, srcRowWidth * j, srcColumnWidth * i, srcRowWidth, srcColumnWidth);
                imageView.setImageBitmap(cropped);
            }
        }
    }

}
