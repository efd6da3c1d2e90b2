/*
 * Runs an in-game chat dialog with a message list, a text input with a send button, and a side
 * panel whose two tabs switch between an emoji grid and a list of preset phrases. The constructor
 * sizes every view from scaled base values, sets up fullscreen handling, clears the outside unread
 * badge, and fills both pick lists. Typed text, picked phrases and picked emojis leave through the
 * Callback. Incoming messages enter through addMessage, which appends to the list that
 * MessageAdapter reads and raises the badge while the dialog is hidden. open resets the badge,
 * selects the phrase tab and shows the dialog; close hides it and always reports onDismissed.
 */
package app.chat;

import app.game.GameHelper;
import app.game.SoundManager;

import imageutils.DrawableLoader;
import seat.SeatMapper;
import com.dorlario.tonk.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import utility.GamePreferences;
import utility.RadioStrok;

/**
 * Also listens for focus changes on the message input (see onFocusChange), so that gaining focus
 * scrolls the message list to its end.
 */
public class ChatDialog extends Dialog implements View.OnFocusChangeListener {
    private Activity activity;
    private MessageAdapter adapter;
    private TextView badge;
    private Callback callback;
    private EditText input;
    private InputMethodManager inputManager;
    /**
     * List of ChatMessage objects handed by reference to MessageAdapter, so anything appended here
     * appears once the adapter is next notified in scrollToEnd.
     */
    private ArrayList messages;
    private RecyclerView recycler;
    /**
     * Unread count shown in the badge; only addMessage raises it, and the constructor and open
     * reset it to zero through updateBadge.
     */
    private int unreadCount;
    /**
     * Set to false before a tab change made by code, so the tab listener skips its click sound
     * that once; the listener sets it back to true after every change.
     */
    Boolean userChecked = false;

    /**
     * Receiver for the dialog's outgoing events; onDismissed comes only from close(), not from the
     * close button or the delayed dismiss after sending.
     */
    public interface Callback {
        void onDismissed();

        void onEmojiPicked(String str);

        void onTextSubmitted(String str);
    }

    /**
     * Grid adapter over the drawable names collected by setupEmojis; each cell shows the named
     * drawable, and a tap reports that name and closes the dialog.
     */
    class EmojiAdapter extends RecyclerView.Adapter {
        FrameLayout.LayoutParams lastParams;
        ArrayList emojis;

        public EmojiAdapter(ArrayList arrayList) {
            this.emojis = arrayList;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.emojis.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindEmoji((EmojiHolder) viewHolder, i);
        }

        public void bindEmoji(EmojiHolder emojiHolder, final int i) {
            // Makes each cell a square: the height is the scaled value of 55 and the width is
            // copied from it.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emojiHolder.itemView.findViewById(R.id.emoji_frame).getLayoutParams();
            this.lastParams = layoutParams;
            layoutParams.height = GameHelper.scaleValue(55);
            FrameLayout.LayoutParams layoutParams2 = this.lastParams;
            layoutParams2.width = layoutParams2.height;
            emojiHolder.image.setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5), GameHelper.scaleValue(5));
            // Resolves the name to a drawable id at bind time against the app package; setupEmojis
            // only adds names whose lookup returned a nonzero id.
            emojiHolder.image.setImageResource(ChatDialog.this.activity.getResources().getIdentifier((String) this.emojis.get(i), "drawable", ChatDialog.this.activity.getPackageName()));
            emojiHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SoundManager.getInstance(ChatDialog.this.activity).playSound(SoundManager.soundSlot6);
                    if (ChatDialog.this.callback != null) {
                        // Uses the position captured when this cell was bound to read the emoji
                        // name.
                        ChatDialog.this.callback.onEmojiPicked((String) EmojiAdapter.this.emojis.get(i));
                    }
                    // Uses close rather than dismiss, so the callback also gets onDismissed after
                    // the pick.
                    ChatDialog.this.close();
                }
            });
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public EmojiHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new EmojiHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_emoji, viewGroup, false));
        }

        public class EmojiHolder extends RecyclerView.ViewHolder {
            FrameLayout container;
            ImageView image;

            public EmojiHolder(View view) {
                super(view);
                this.container = (FrameLayout) view.findViewById(R.id.emoji_frame);
                this.image = (ImageView) view.findViewById(R.id.emoji_image);
            }
        }
    }

    /**
     * Stores the count, writes it as the badge text, and hides the badge with GONE when the count
     * is zero, otherwise makes it VISIBLE; for example, updateBadge(3) shows "3".
     */
    private void updateBadge(int i) {
        this.unreadCount = i;
        this.badge.setText(String.valueOf(i));
        this.badge.setVisibility(i == 0 ? 8 : 0);
    }

    /**
     * The badge is a TextView outside the dialog's layout; it is only written here and is never
     * inflated or added by this class.
     */
    public ChatDialog(Activity activity, TextView textView, Callback callback) {
        super(activity, R.style.ChatDialogTheme);
        this.activity = activity;
        this.callback = callback;
        this.badge = textView;
        requestWindowFeature(1);
        setContentView(R.layout.dialog_chat);
        setCancelable(true);
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.ChatDialogAnimation;
        }
        // layoutViews must run before any message is added, because it creates the messages list,
        // the input, the recycler and the adapter that addMessage, scrollToEnd and onFocusChange
        // use.
        layoutViews();
        setupFullscreen();
        updateBadge(0);
        setupTextList();
        setupEmojis();
    }

    /**
     * Each size comes from a scaled base value, with related sizes kept at fixed ratios to it;
     * integer division rounds them down.
     */
    private void layoutViews() {
        ((LinearLayout.LayoutParams) findViewById(R.id.title_bar).getLayoutParams()).height = GameHelper.scaleValue(50);
        int scaleValue = GameHelper.scaleValue(42);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.close_button).getLayoutParams();
        layoutParams.height = scaleValue;
        // Keeps the close button at a 70:42 width-to-height ratio; for example, a scaled height of
        // 84 gives a width of 140.
        layoutParams.width = (scaleValue * 70) / 42;
        int scaleValue2 = GameHelper.scaleValue(38);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findViewById(R.id.title).getLayoutParams();
        layoutParams2.height = scaleValue2;
        // Keeps the title at 203:38; for example, a scaled height of 76 gives a width of 406 and a
        // bottom margin of 76*5/38 = 10.
        layoutParams2.width = (scaleValue2 * 203) / 38;
        layoutParams2.bottomMargin = (scaleValue2 * 5) / 38;
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(R.id.side_panel).getLayoutParams();
        layoutParams3.width = GameHelper.scaleValue(230);
        int scaleValue3 = GameHelper.scaleValue(10);
        layoutParams3.rightMargin = scaleValue3;
        layoutParams3.topMargin = scaleValue3;
        layoutParams3.leftMargin = scaleValue3;
        layoutParams3.bottomMargin = scaleValue3;
        ((FrameLayout.LayoutParams) findViewById(R.id.tab_panel).getLayoutParams()).topMargin = GameHelper.scaleValue(20);
        findViewById(R.id.tab_panel).setPadding(0, GameHelper.scaleValue(30), 0, 0);
        ((FrameLayout.LayoutParams) findViewById(R.id.tab_group).getLayoutParams()).height = GameHelper.scaleValue(50);
        findViewById(R.id.tab_group).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));
        ((RadioGroup.LayoutParams) findViewById(R.id.emoji_tab).getLayoutParams()).rightMargin = GameHelper.scaleValue(3);
        int scaleValue4 = GameHelper.scaleValue(5);
        findViewById(R.id.phrase_list).setPadding(scaleValue4, scaleValue4, scaleValue4, scaleValue4);
        findViewById(R.id.emoji_list).setPadding(scaleValue4, scaleValue4, scaleValue4, scaleValue4);
        TextView radioButton = (TextView) findViewById(R.id.emoji_tab);
        // Unit 0 makes setTextSize read the size as raw pixels, so the already-scaled value is
        // used as it is.
        radioButton.setTextSize(0, GameHelper.scaleValue(16));
        radioButton.setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(R.id.emoji_tab)).setOutlineSize(GameHelper.scaleValue(2));
        TextView radioButton2 = (TextView) findViewById(R.id.phrase_tab);
        radioButton2.setTextSize(0, GameHelper.scaleValue(16));
        radioButton2.setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(R.id.phrase_tab)).setOutlineSize(GameHelper.scaleValue(2));
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) findViewById(R.id.chat_panel).getLayoutParams();
        int scaleValue5 = GameHelper.scaleValue(10);
        layoutParams4.rightMargin = scaleValue5;
        layoutParams4.topMargin = scaleValue5;
        layoutParams4.bottomMargin = scaleValue5;
        layoutParams4.leftMargin = GameHelper.scaleValue(5);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.message_list);
        this.recycler = recyclerView;
        ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = GameHelper.scaleValue(10);
        int scaleValue6 = GameHelper.scaleValue(5);
        findViewById(R.id.message_list).setPadding(scaleValue6, scaleValue6, scaleValue6, scaleValue6);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) findViewById(R.id.input_bar).getLayoutParams();
        layoutParams5.bottomMargin = GameHelper.scaleValue(5);
        layoutParams5.leftMargin = GameHelper.scaleHeight(5);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) findViewById(R.id.send_button).getLayoutParams();
        layoutParams6.width = GameHelper.scaleHeight(60);
        layoutParams6.leftMargin = GameHelper.scaleHeight(5);
        layoutParams6.rightMargin = GameHelper.scaleHeight(5);
        this.recycler = (RecyclerView) findViewById(R.id.message_list);
        this.messages = new ArrayList();
        EditText editText = (EditText) findViewById(R.id.message_input);
        this.input = editText;
        editText.setOnFocusChangeListener(this);
        // The keyboard request is skipped if the system service is missing, and inputManager stays
        // null; later uses check for this.
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        this.inputManager = inputMethodManager;
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.input, 0);
        }
        findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SoundManager.getInstance(ChatDialog.this.activity).playSound(SoundManager.soundSlot6);
                // Sends the trimmed text; empty or whitespace-only input sends nothing, and the
                // dialog stays open.
                String lowerCase = ChatDialog.this.input.getText().toString().trim();
                if (lowerCase.length() > 0) {
                    // Clears the field, drops focus and hides the keyboard before the text is
                    // reported to the callback.
                    ChatDialog.this.input.setText("");
                    ChatDialog.this.input.clearFocus();
                    if (ChatDialog.this.inputManager != null) {
                        ChatDialog.this.inputManager.hideSoftInputFromWindow(ChatDialog.this.input.getWindowToken(), 0);
                    }
                    if (ChatDialog.this.callback != null) {
                        ChatDialog.this.callback.onTextSubmitted(lowerCase);
                    }
                    // Dismisses 500 ms later on a one-shot Timer that cancels itself after
                    // running; this path calls dismiss, so onDismissed is not reported.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override // java.util.TimerTask, java.lang.Runnable
                        public void run() {
                            ChatDialog.this.dismiss();
                            timer.cancel();
                        }
                    }, 500L);
                }
            }
        });
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SoundManager.getInstance(ChatDialog.this.activity).playSound(SoundManager.soundSlot6);
                // Calls dismiss, not close, so the callback gets no onDismissed from this button.
                ChatDialog.this.dismiss();
            }
        });
        this.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                SoundManager.getInstance(ChatDialog.this.activity).playSound(SoundManager.soundSlot6);
                // Treats editor action 3 or 6, or a key-down of key code 66 without Shift, as a
                // send and clicks the send button, so the same trim and empty-text rules apply; it
                // returns false in both branches.
                if ((i == 3 || i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) && (keyEvent == null || !keyEvent.isShiftPressed())) {
                    ChatDialog.this.findViewById(R.id.send_button).performClick();
                    return false;
                }
                return false;
            }
        });
        // This click happens before the tab listener is attached, so the listener does not run and
        // userChecked stays false.
        findViewById(R.id.emoji_tab).performClick();
        ((RadioGroup) findViewById(R.id.tab_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override // android.widget.RadioGroup.OnCheckedChangeListener
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Plays the sound only when the flag is already true; since the flag is then set
                // to true, code that resets it silences just one change.
                if (ChatDialog.this.userChecked.booleanValue()) {
                    SoundManager.getInstance(ChatDialog.this.activity).playSound(SoundManager.soundSlot6);
                }
                ChatDialog.this.userChecked = true;
                // Each branch shows its own list, scrolls it to the top and hides the other list,
                // but only once that list has an adapter.
                if (i == R.id.emoji_tab) {
                    if (((RecyclerView) ChatDialog.this.findViewById(R.id.emoji_list)).getAdapter() != null) {
                        ((RecyclerView) ChatDialog.this.findViewById(R.id.emoji_list)).smoothScrollToPosition(0);
                        ((RecyclerView) ChatDialog.this.findViewById(R.id.emoji_list)).setVisibility(0);
                        ((RecyclerView) ChatDialog.this.findViewById(R.id.phrase_list)).setVisibility(8);
                    }
                } else if (i == R.id.phrase_tab && ((RecyclerView) ChatDialog.this.findViewById(R.id.phrase_list)).getAdapter() != null) {
                    ((RecyclerView) ChatDialog.this.findViewById(R.id.phrase_list)).smoothScrollToPosition(0);
                    ((RecyclerView) ChatDialog.this.findViewById(R.id.phrase_list)).setVisibility(0);
                    ((RecyclerView) ChatDialog.this.findViewById(R.id.emoji_list)).setVisibility(8);
                }
            }
        });
        // Vertical list that is not reversed, so the newest message, added at the end of the list,
        // sits at the bottom.
        this.recycler.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        MessageAdapter messageAdapter = new MessageAdapter(this.messages);
        this.adapter = messageAdapter;
        this.recycler.setAdapter(messageAdapter);
    }

    /**
     * Applies the flag value 5894 to the dialog's decor view and applies it again whenever a
     * visibility change arrives with bit 4 cleared; on API 28 and above it also sets cutout mode 2
     * on the window attributes.
     */
    private void setupFullscreen() {
        int i = Build.VERSION.SDK_INT;
        Window window = getWindow();
        // Fails here with NullPointerException if the dialog has no window, before the decor view
        // is used.
        Objects.requireNonNull(window);
        window.getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override // android.view.View.OnSystemUiVisibilityChangeListener
            public void onSystemUiVisibilityChange(int i2) {
                if ((i2 & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                    if (Build.VERSION.SDK_INT >= 28) {
                        CutoutUtil.setCutoutMode(ChatDialog.this.getWindow().getAttributes(), 2);
                    }
                }
            }
        });
        if (i >= 28) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
        }
    }

    /**
     * Fills the phrase list from the chat_phrases string array resource, one row per entry.
     */
    void setupTextList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.phrase_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        recyclerView.setAdapter(new TextListAdapter(this.activity.getResources().getStringArray(R.array.chat_phrases)));
    }

    /**
     * Adapter over a fixed phrase array; a tap sends the phrase through onTextSubmitted, the same
     * path as typed text, but closes the dialog at once instead of after a delay.
     */
    public class TextListAdapter extends RecyclerView.Adapter {
        private String[] texts;

        TextListAdapter(String[] strArr) {
            this.texts = strArr;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.texts.length;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            TextHolder textHolder = (TextHolder) viewHolder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textHolder.label.getLayoutParams();
            layoutParams.height = GameHelper.scaleValue(42);
            // Keeps each phrase row at a 210:42 width-to-height ratio; for example, a scaled
            // height of 84 gives a width of 420.
            layoutParams.width = (layoutParams.height * 210) / 42;
            layoutParams.topMargin = GameHelper.scaleValue(10);
            textHolder.label.setTextSize(0, GameHelper.scaleHeight(14));
            textHolder.label.setTypeface(GamePreferences.typeface);
            textHolder.label.setText(this.texts[i]);
            textHolder.label.setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(15), 0);
            textHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    SoundManager.getInstance(ChatDialog.this.activity).playSound(SoundManager.soundSlot6);
                    if (ChatDialog.this.callback != null) {
                        ChatDialog.this.callback.onTextSubmitted(TextListAdapter.this.texts[i]);
                    }
                    ChatDialog.this.close();
                }
            });
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TextHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_phrase, viewGroup, false));
        }

        class TextHolder extends RecyclerView.ViewHolder {
            TextView label;

            TextHolder(View view) {
                super(view);
                this.label = (TextView) view.findViewById(R.id.phrase_text);
            }
        }
    }

    /**
     * Reports onDismissed even when the dialog was already hidden, so calling it twice reports the
     * event twice.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
        Callback callback = this.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * Builds the emoji grid with three columns scrolling vertically, and gathers its names by
     * probing for drawables in numbered order.
     */
    void setupEmojis() {
        int i = 1;
        ArrayList arrayList = new ArrayList();
        // Collects emoji_1, emoji_2, ... until the next drawable does not exist
        while (this.activity.getResources().getIdentifier("emoji_" + ((arrayList.size() + 1) * 1), "drawable", this.activity.getPackageName()) != 0) {
            // Since i is 1, the added name matches the one just looked up; for example, if emoji_1
            // to emoji_3 exist and emoji_4 does not, the list is emoji_1, emoji_2, emoji_3, and
            // scanning stops at the first gap in the numbering.
            arrayList.add("emoji_" + (arrayList.size() + i));
        }
        ((RecyclerView) findViewById(R.id.emoji_list)).setLayoutManager(new GridLayoutManager(this.activity, 3, 1, false));
        ((RecyclerView) findViewById(R.id.emoji_list)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                // Gives no horizontal spacing and a scaled 4 above and below each emoji cell.
                rect.left = 0;
                rect.right = 0;
                rect.top = GameHelper.scaleValue(4);
                rect.bottom = GameHelper.scaleValue(4);
            }
        });
        ((RecyclerView) findViewById(R.id.emoji_list)).setAdapter(new EmojiAdapter(arrayList));
    }

    /**
     * Does nothing while the dialog is hidden; open calls it after show, so messages added in the
     * meantime are shown and scrolled to then.
     */
    public void scrollToEnd() {
        if (isShowing()) {
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Refreshes the whole list because addMessage does not notify the adapter of
                    // single insertions.
                    ChatDialog.this.adapter.notifyDataSetChanged();
                    MessageAdapter messageAdapter = ChatDialog.this.adapter;
                    // Scrolls to the last index; for example, with 5 messages it scrolls to
                    // position 4, and with 0 or 1 message scrollTo does nothing.
                    messageAdapter.scrollTo(messageAdapter.getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Resets the flag and the badge, switches silently to the phrase tab, then shows the dialog.
     */
    public void open() {
        this.userChecked = false;
        updateBadge(0);
        // If the phrase tab is already checked, performClick would fire no change, so the flag is
        // set to true here to let the next tab change the user makes play its sound.
        if (((RadioButton) findViewById(R.id.phrase_tab)).isChecked()) {
            this.userChecked = true;
        } else {
            findViewById(R.id.phrase_tab).performClick();
        }
        if (this.activity != null) {
            GameHelper.hideSystemUi(getWindow());
            // Returns early if the activity is finishing or the dialog is already showing, but
            // only after the badge, the tab and the system UI have already been reset.
            if (this.activity.isFinishing() || isShowing()) {
                return;
            }
            if (getWindow() != null) {
                // Sets window flag 8 before show and clears it only after the dialog's decor view
                // has copied the activity's system UI visibility.
                getWindow().setFlags(8, 8);
            }
            show();
            this.input.clearFocus();
            if (getWindow() != null) {
                getWindow().getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
                getWindow().clearFlags(8);
            }
            scrollToEnd();
            return;
        }
        // Without an activity the dialog is only shown: no system UI handling and no scroll.
        show();
    }

    /**
     * Appends the message; it counts as unread only when it comes from another player while the
     * dialog is hidden, and scrollToEnd refreshes the list only while the dialog is showing.
     */
    public void addMessage(ChatMessage chatMessage) {
        this.messages.add(chatMessage);
        if (!chatMessage.isSelf() && !isShowing()) {
            updateBadge(this.unreadCount + 1);
        }
        scrollToEnd();
    }

    /**
     * Adapter over the shared messages list that inflates one layout for the player's own messages
     * and another for everyone else's.
     */
    public class MessageAdapter extends RecyclerView.Adapter {
        private ArrayList items;

        MessageAdapter(ArrayList arrayList) {
            this.items = arrayList;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.items.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemViewType(int i) {
            // Returns view type 1 for the player's own messages (see ChatMessage.isSelf) and 0
            // otherwise; onCreateViewHolder chooses the layout from this value.
            return ((ChatMessage) this.items.get(i)).isSelf() ? 1 : 0;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ChatMessage chatMessage = (ChatMessage) this.items.get(i);
            MessageHolder messageHolder = (MessageHolder) viewHolder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageHolder.container.getLayoutParams();
            layoutParams.height = GameHelper.scaleValue(55);
            layoutParams.width = layoutParams.height;
            // Chooses the bubble background for seats 0, 1 and 2 from the seat mapped from the
            // message type; any other seat leaves the bubble's current background as it is.
            int intValue = SeatMapper.toSeat(chatMessage.getType());
            if (intValue == 0) {
                messageHolder.bubble.setBackgroundResource(R.drawable.chat_bubble_seat0);
            } else if (intValue != 1) {
                if (intValue == 2) {
                    messageHolder.bubble.setBackgroundResource(R.drawable.chat_bubble_seat2);
                }
            } else {
                messageHolder.bubble.setBackgroundResource(R.drawable.chat_bubble_seat1);
            }
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) messageHolder.avatar.getLayoutParams();
            int scaleValue = GameHelper.scaleValue(42);
            layoutParams2.height = scaleValue;
            layoutParams2.width = scaleValue;
            // Sets the bottom margin to 2/42 of the avatar size; for example, a scaled size of 84
            // gives a margin of 4.
            layoutParams2.bottomMargin = (scaleValue * 2) / 42;
            messageHolder.nameView.setTextSize(0, GameHelper.scaleHeight(10));
            messageHolder.nameView.setTypeface(GamePreferences.typeface);
            messageHolder.messageView.setTextSize(0, GameHelper.scaleHeight(14));
            messageHolder.messageView.setTypeface(GamePreferences.typeface);
            // The avatar drawable is looked up from the message's name, while the label shows the
            // sender.
            messageHolder.avatar.setImageDrawable(DrawableLoader.getDrawable(ChatDialog.this.activity, DrawableLoader.getDrawableId(chatMessage.getName())));
            messageHolder.nameView.setText(chatMessage.getSender());
            messageHolder.nameView.setSelected(true);
            messageHolder.messageView.setText(chatMessage.getText());
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            View inflate = i == 1 ? from.inflate(R.layout.item_chat_mine, viewGroup, false) : from.inflate(R.layout.item_chat_other, viewGroup, false);
            return new MessageHolder(inflate);
        }

        /**
         * Scrolls only for positive indices, so an index of 0 or the -1 from an empty list is
         * ignored.
         */
        void scrollTo(int i) {
            if (i > 0) {
                ChatDialog.this.recycler.smoothScrollToPosition(i);
            }
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            FrameLayout container;
            RoundedImageView avatar;
            TextView nameView;
            TextView messageView;
            ImageView bubble;

            MessageHolder(View view) {
                super(view);
                this.container = (FrameLayout) view.findViewById(R.id.avatar_frame);
                this.avatar = (RoundedImageView) view.findViewById(R.id.avatar_image);
                this.nameView = (TextView) view.findViewById(R.id.sender_name);
                this.messageView = (TextView) view.findViewById(R.id.message_text);
                this.bubble = (ImageView) view.findViewById(R.id.message_bubble);
            }
        }
    }

    /**
     * On gaining focus only, waits 400 ms and then scrolls to the last message; the Handler posts
     * to the looper of the thread that delivered the focus change.
     */
    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        if (!z) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ChatDialog.this.adapter.scrollTo(ChatDialog.this.adapter.getItemCount() - 1);
            }
        }, 400L);
    }
}
