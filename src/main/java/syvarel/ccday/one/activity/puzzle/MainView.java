package syvarel.ccday.one.activity.puzzle;

import syvarel.ccday.one.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.Random;

/**
 * The puzzle board: a picture cut into SIZE x SIZE tiles with the last cell left blank, shuffled
 * into a solvable order. Tapping a tile next to the blank slides it there; once every tile is back
 * in place the whole picture shows and the player is told.
 */
public class MainView extends View {
    private static final int SIZE = 3;
    /** Number of the tile that is left out; its home is the last cell. */
    private static final int BLANK = SIZE * SIZE - 1;
    /** The pictures, played in turn: each startGame() takes the next one. */
    private static final int[] PICTURES = {R.drawable.d_puzzle_1, R.drawable.d_puzzle_2, R.drawable.d_puzzle_3};

    private final Activity activity;
    private final int boardWidth;
    private final int boardHeight;
    /** tiles[cell] is the number of the tile in that cell; tile n belongs in cell n. */
    private final int[] tiles = new int[SIZE * SIZE];
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap picture;
    private int pictureIndex = -1;
    private boolean solved;

    public MainView(Context context, Activity activity, int width, int height) {
        super(context);
        this.activity = activity;
        this.boardWidth = width;
        this.boardHeight = height;
        startGame();
    }

    /** Starts a new game with the next picture. */
    public void startGame() {
        pictureIndex = (pictureIndex + 1) % PICTURES.length;
        Bitmap source = BitmapFactory.decodeResource(getResources(), PICTURES[pictureIndex]);
        picture = Bitmap.createScaledBitmap(source, boardWidth, boardHeight, true);
        shuffle();
        solved = false;
        invalidate();
    }

    /**
     * With the blank in its home cell, an order can be solved exactly when its number of
     * inversions is even; one swap of two tiles fixes an odd count.
     */
    private void shuffle() {
        do {
            for (int i = 0; i < tiles.length; i++) {
                tiles[i] = i;
            }
            for (int i = BLANK - 1; i > 0; i--) {
                swap(i, random.nextInt(i + 1));
            }
            int inversions = 0;
            for (int i = 0; i < BLANK; i++) {
                for (int j = i + 1; j < BLANK; j++) {
                    if (tiles[i] > tiles[j]) {
                        inversions++;
                    }
                }
            }
            if (inversions % 2 != 0) {
                swap(0, 1);
            }
        } while (isSolved());
    }

    private void swap(int a, int b) {
        int t = tiles[a];
        tiles[a] = tiles[b];
        tiles[b] = t;
    }

    /** The tile numbers cell by cell (a copy); the blank is SIZE * SIZE - 1. */
    public int[] getTiles() {
        return tiles.clone();
    }

    public boolean isSolved() {
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != i) {
                return false;
            }
        }
        return true;
    }

    /**
     * Slides the tile in this cell into the blank when they share a side. Returns whether it
     * moved; a solved board takes no more moves.
     */
    public boolean move(int cell) {
        int blank = 0;
        while (tiles[blank] != BLANK) {
            blank++;
        }
        int distance = Math.abs(cell / SIZE - blank / SIZE) + Math.abs(cell % SIZE - blank % SIZE);
        if (solved || distance != 1) {
            return false;
        }
        swap(cell, blank);
        invalidate();
        if (isSolved()) {
            solved = true;
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("拼图成功")
                    .setMessage("恭喜你，拼图完成！")
                    .addAction("确定", (dialog, index) -> dialog.dismiss())
                    .addAction("再来一局", (dialog, index) -> {
                        dialog.dismiss();
                        startGame();
                    })
                    .show();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(boardWidth, boardHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = Math.min(SIZE - 1, Math.max(0, (int) (event.getX() * SIZE / boardWidth)));
            int row = Math.min(SIZE - 1, Math.max(0, (int) (event.getY() * SIZE / boardHeight)));
            move(row * SIZE + col);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (solved) {
            canvas.drawBitmap(picture, 0, 0, null);
            return;
        }
        int tileWidth = boardWidth / SIZE;
        int tileHeight = boardHeight / SIZE;
        paint.setTextSize(tileHeight / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int cell = 0; cell < tiles.length; cell++) {
            int tile = tiles[cell];
            dst.set(cell % SIZE * tileWidth, cell / SIZE * tileHeight,
                    (cell % SIZE + 1) * tileWidth, (cell / SIZE + 1) * tileHeight);
            paint.setStyle(Paint.Style.FILL);
            if (tile == BLANK) {
                paint.setColor(Color.LTGRAY);
                canvas.drawRect(dst, paint);
                continue;
            }
            src.set(tile % SIZE * tileWidth, tile / SIZE * tileHeight,
                    (tile % SIZE + 1) * tileWidth, (tile / SIZE + 1) * tileHeight);
            canvas.drawBitmap(picture, src, dst, null);
            // The number and border tell the tiles of a plain picture apart.
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(tile + 1), dst.exactCenterX(),
                    dst.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(dst, paint);
        }
    }
}
