/*
 * Runs the collage editor around a CollageView built for 90% of the screen width. A toolbar tap
 * stores its position in tool. That value decides which panels are visible and what later taps in
 * catList and toolList mean, so those taps always act for the most recently chosen tool. Frames
 * and stickers take two steps: a category tapped in catList fills toolList with its items, and an
 * item tapped there starts load_image. load_image gets the image off the main thread and then sets
 * the frame or adds a draggable sticker. Texts return from TextActivity through onActivityResult.
 * save draws collage_parent into one bitmap and hands it to Main.save_image.
 */
package v.expert.apps.postermaker.collage.ShapeCollagePackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.lucasr.twowayview.TwoWayView;

import java.io.IOException;
import java.util.ArrayList;

import v.expert.apps.postermaker.Helper;
import v.expert.apps.postermaker.R;
import v.expert.apps.postermaker.collage.CustomDataType.CollageView;
import v.expert.apps.postermaker.collage.CustomDataType.Frame;
import v.expert.apps.postermaker.collage.CustomDataType.FrameDetails;
import v.expert.apps.postermaker.collage.CustomDataType.Sticker;
import v.expert.apps.postermaker.collage.CustomDataType.StickerDetails;
import v.expert.apps.postermaker.collage.Databbase.DatabaseHandler;
import v.expert.apps.postermaker.collage.EditImagePackage.EditImage.EditImageActionAdapterMain;
import v.expert.apps.postermaker.collage.Editing.Frame_Cat_Adapter;
import v.expert.apps.postermaker.collage.Editing.Frame_Detail_Adapter;
import v.expert.apps.postermaker.collage.Editing.Sticker_Cat_Adapter;
import v.expert.apps.postermaker.collage.Editing.Sticker_Detail_Adapter;
import v.expert.apps.postermaker.collage.Editing.TextActivity;
import v.expert.apps.postermaker.collage.Main;
import v.expert.apps.postermaker.collage.ShapeCollagePackage.Layout.Collage_Cat_Adapter;
import v.expert.apps.postermaker.collage.ShareConfirm;

/**
 * The collage editor. The CollageView in collage_base draws the picked photos in the chosen
 * layout; a frame image and movable stickers and texts lie over it. The toolbar
 * (Helper.action_image/action_text) opens Layout, Background, Frame, Sticker, Space and Text; save
 * writes the whole collage as an image and opens ShareConfirm with it.
 */
public class Shape_Collage extends Activity {
    /**
     * Static, so after a second editor is created these point at its views rather than the first
     * one's.
     */
    public static FrameLayout collage_base;
    public static CollageView collageView;

    /**
     * These match toolbar positions, which the click handlers compare directly. TOOL_TEXT only
     * opens TextActivity and never becomes the current tool.
     */
    static final int TOOL_LAYOUT = 0, TOOL_BACKGROUND = 1, TOOL_FRAME = 2, TOOL_STICKER = 3, TOOL_SPACE = 4, TOOL_TEXT = 5;
    /**
     * The request code onActivityResult checks before it adds a text.
     */
    static final int REQUEST_TEXT = 5;

    /**
     * Background swatches. A tap's position in catList indexes this array.
     */
    Integer[] colors = {0xff9c27b0, Color.WHITE, Color.BLACK, 0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff1e88e5, 0xff795548};
    /**
     * size is a fifth of the screen width, used for list cells and for each sticker's width and
     * height. tool starts at -1, so taps in catList or toolList do nothing until a toolbar item
     * has been chosen.
     */
    int width, size, tool = -1;
    DatabaseHandler databaseHandler;
    FrameLayout collage_parent, overlay;
    ImageView frame_view;
    TwoWayView catList;
    RecyclerView toolList;
    SeekBar[] seekBars = new SeekBar[3];
    /**
     * frames and stickers are reloaded each time their tool is chosen, and the detail lists each
     * time a category is tapped. The positions of later taps index whichever list was loaded last.
     */
    ArrayList<Frame> frames;
    ArrayList<FrameDetails> frameDetails;
    ArrayList<Sticker> stickers;
    ArrayList<StickerDetails> stickerDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_collage);
        width = getResources().getDisplayMetrics().widthPixels;
        // For a 720 px wide screen, size is 144 px and the collage is 648 px wide.
        size = width * 20 / 100;
        databaseHandler = new DatabaseHandler(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);

        collage_parent = (FrameLayout) findViewById(R.id.collage_parent);
        collage_base = (FrameLayout) findViewById(R.id.collage_base);
        frame_view = (ImageView) findViewById(R.id.frame_view);
        overlay = (FrameLayout) findViewById(R.id.overlay);
        catList = (TwoWayView) findViewById(R.id.catList);
        toolList = (RecyclerView) findViewById(R.id.toolList);
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seekBars[0] = (SeekBar) findViewById(R.id.seekbar1);
        seekBars[1] = (SeekBar) findViewById(R.id.seekbar2);
        seekBars[2] = (SeekBar) findViewById(R.id.seekbar3);

        // The first layout is set up as a layout swap sets one up.
        final Shape_Collage_Complete_Selection_Adapter layouts = new Shape_Collage_Complete_Selection_Adapter(this, this, Main.collageDetails_selected_type, size, width * 90 / 100, databaseHandler, progressDialog);
        collageView = new CollageView(this, this, width * 90 / 100);
        collage_base.addView(collageView);
        // These starting values equal what the Space sliders' starting positions give. Progress 90
        // gives 0.7 + 0.3 * 0.9 = 0.97, and progress 15 gives a stroke of 15 / 5 = 3. The sliders
        // and the collage therefore agree before the user touches them.
        Main.last_layout_scale = 0.97f;
        collageView.change_layout_zooming_matrix(0.97f);
        collageView.change_layout_zooming_matrix_1(0.97f);
        collageView.change_stroke_width(3);

        TwoWayView toolbar = (TwoWayView) findViewById(R.id.toolbar);
        // Toolbar cells are a sixth of the screen wide, and the toolbar's height is set to the
        // same value further down, so the cells come out square.
        toolbar.setAdapter(new EditImageActionAdapterMain(this, Helper.action_image, Helper.action_text, width / 6));
        toolbar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == TOOL_TEXT) {
                    startActivityForResult(new Intent(Shape_Collage.this, TextActivity.class), REQUEST_TEXT);
                    return;
                }
                tool = position;
                // Background, Frame and Sticker show catList, Layout shows toolList, and Space
                // shows the three sliders. Every other panel is hidden.
                catList.setVisibility(position == TOOL_BACKGROUND || position == TOOL_FRAME || position == TOOL_STICKER ? View.VISIBLE : View.GONE);
                toolList.setVisibility(position == TOOL_LAYOUT ? View.VISIBLE : View.GONE);
                for (SeekBar seekBar : seekBars) {
                    seekBar.setVisibility(position == TOOL_SPACE ? View.VISIBLE : View.GONE);
                }
                if (position == TOOL_LAYOUT) {
                    toolList.setAdapter(layouts);
                } else if (position == TOOL_BACKGROUND) {
                    // Each cell is built in getView from font_color_item, so the resource id
                    // passed to ArrayAdapter is not used for these cells.
                    catList.setAdapter(new ArrayAdapter<Integer>(Shape_Collage.this, 0, colors) {
                        @Override
                        public View getView(int position, View view, ViewGroup parent) {
                            View swatch = getLayoutInflater().inflate(R.layout.font_color_item, null);
                            ((CardView) swatch.findViewById(R.id.font_color)).setCardBackgroundColor(colors[position]);
                            // The card would otherwise take the tap itself, and catList's item
                            // click listener would never see it.
                            swatch.findViewById(R.id.font_color).setClickable(false);
                            return swatch;
                        }
                    });
                } else if (position == TOOL_FRAME) {
                    frames = databaseHandler.getFrames();
                    catList.setAdapter(new Frame_Cat_Adapter(Shape_Collage.this, frames, size, width));
                } else if (position == TOOL_STICKER) {
                    stickers = databaseHandler.getStickers();
                    catList.setAdapter(new Sticker_Cat_Adapter(Shape_Collage.this, stickers, size, width));
                }
            }
        });
        toolbar.getLayoutParams().height = width / 6;

        catList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tool == TOOL_BACKGROUND) {
                    // The chosen colour is stored in Helper, with is_border_color_selected set to
                    // 1, and then collageView is redrawn.
                    Helper.selected_border_color = colors[position];
                    Helper.is_border_color_selected = 1;
                    collageView.invalidate();
                } else if (tool == TOOL_FRAME) {
                    // A category's items are looked up by its category ID, and toolList is shown
                    // even though the Frame and Sticker tools hid it.
                    frameDetails = databaseHandler.getFrameDetails(frames.get(position).getCatID());
                    toolList.setAdapter(new Frame_Detail_Adapter(Shape_Collage.this, frameDetails, size));
                    toolList.setVisibility(View.VISIBLE);
                } else if (tool == TOOL_STICKER) {
                    stickerDetails = databaseHandler.getStickerDetails(stickers.get(position).getCatID());
                    toolList.setAdapter(new Sticker_Detail_Adapter(Shape_Collage.this, stickerDetails, size));
                    toolList.setVisibility(View.VISIBLE);
                }
            }
        });
        // The frame and sticker lists handle no taps themselves: each cell gets one here.
        toolList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // A listener is attached each time a cell is attached, so recycled cells get one
                // again. The position is read at tap time, so a recycled cell reports the item it
                // shows now, not the one it first showed.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = toolList.getChildAdapterPosition(view);
                        if (tool == TOOL_FRAME) {
                            Helper.selected_frame = position;
                            // The first argument is the item's local path and the second is the
                            // item's image URL. load_image uses the second only when the first is
                            // null.
                            new load_image(TOOL_FRAME).execute(frameDetails.get(position).getFrameImagePath(), frameDetails.get(position).getFrameImage());
                        } else if (tool == TOOL_STICKER) {
                            new load_image(TOOL_STICKER).execute(stickerDetails.get(position).getStickerImagePath(), stickerDetails.get(position).getStickerImage());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // Space: outer zoom, inner zoom (both 70% to 100%) and the cell outline (0 to 20 px).
        int[] progress = {90, 90, 15};
        for (int i = 0; i < 3; i++) {
            final int bar = i;
            // The starting progress is set before the listener exists, so it does not call the
            // change methods. The matching values were set directly above.
            seekBars[i].setProgress(progress[i]);
            seekBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (bar == 0) {
                        // For example, progress 0 gives 0.7, 70 gives 0.91 and 100 gives 1.0. The
                        // outer value is also kept in Main.last_layout_scale.
                        Main.last_layout_scale = 0.7f + 0.3f * progress / 100;
                        collageView.change_layout_zooming_matrix(Main.last_layout_scale);
                    } else if (bar == 1) {
                        collageView.change_layout_zooming_matrix_1(0.7f + 0.3f * progress / 100);
                    } else {
                        // Integer division: progress 40 gives 8, 4 gives 0, and 100 gives 20.
                        Helper.stroke_width = progress / 5;
                        collageView.change_stroke_width(Helper.stroke_width);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        // The view is deselected before drawing, so the bitmap shows it in its unselected state.
        collageView.setSelected(false);
        // collage_parent must already be laid out: at zero width or height, createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(collage_parent.getWidth(), collage_parent.getHeight(), Bitmap.Config.ARGB_8888);
        collage_parent.draw(new Canvas(bitmap));
        try {
            Main.save_image(this, bitmap);
        } catch (IOException e) {
            Log.e("Shape_Collage", "save: " + e);
            Toast.makeText(this, "The collage could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // ShareConfirm is opened only after save_image has set Main.path_saved to the new file.
        startActivity(new Intent(this, ShareConfirm.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text screen adds nothing. The text and colour come from the "text" and
        // "color" extras, and the colour defaults to black.
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
            TextView text = new TextView(this);
            text.setText(data.getStringExtra("text"));
            text.setTextColor(data.getIntExtra("color", Color.BLACK));
            text.setTextSize(28);
            add_movable(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Puts the view in the middle of the collage; the user drags it to its place.
     */
    void add_movable(View view, int w, int h) {
        // Texts and stickers go into overlay, centred, and then move only by translation.
        overlay.addView(view, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
        view.setOnTouchListener(new View.OnTouchListener() {
            // At touch-down these hold the finger's raw position minus the view's current
            // translation, so the view keeps the point where it was grabbed. For example, a down
            // at raw x 300 with translation 40 gives x = 260, and a move to 350 sets the
            // translation to 90.
            float x, y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getRawX() - v.getTranslationX();
                    y = event.getRawY() - v.getTranslationY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.setTranslationX(event.getRawX() - x);
                    v.setTranslationY(event.getRawY() - y);
                }
                // Returning true for every event keeps the MOVE events coming to this listener.
                return true;
            }
        });
    }

    /**
     * Loads a frame or sticker image from its local path when it has one, else from its URL, and
     * puts it on the collage.
     */
    private class load_image extends AsyncTask<String, Void, Bitmap> {
        int kind;

        load_image(int kind) {
            this.kind = kind;
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            // Runs on a worker thread. Either branch can return null, when the file cannot be
            // decoded or the URL cannot be fetched.
            return paths[0] != null ? BitmapFactory.decodeFile(paths[0]) : Collage_Cat_Adapter.getBitmapFromURL(paths[1]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap, from either source, only shows a toast and leaves the collage
            // unchanged.
            if (bitmap == null) {
                Toast.makeText(Shape_Collage.this, "No internet connection", Toast.LENGTH_SHORT).show();
            } else if (kind == TOOL_FRAME) {
                // A frame replaces the previous one, whereas each sticker is added as a new size x
                // size view.
                frame_view.setImageBitmap(bitmap);
            } else {
                ImageView sticker = new ImageView(Shape_Collage.this);
                sticker.setImageBitmap(bitmap);
                add_movable(sticker, size, size);
            }
        }
    }
}
