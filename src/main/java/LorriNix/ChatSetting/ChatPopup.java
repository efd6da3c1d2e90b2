package LorriNix.ChatSetting;

import LorriNix.DataHelpers.MyImageConverter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlario.tonk.R;
import com.dorlario.tonk.galriza.Helper.ServerSeatHelperMultiPlayer;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.RadioStrok;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ChatPopup extends Dialog implements View.OnFocusChangeListener {
    Boolean IsCheck = false;
    private Activity activity;
    private ArrayList<ChatDataModel> ChatDataModelList;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerView ChatRecyclerView;
    private ActionListener listener;
    private TextView tvMsgCount;
    private EditText etMessage;
    private InputMethodManager imm;
    private int ChatCounter;

    public ChatPopup(Activity activity, TextView tvMsgCount, ActionListener listener) {
        super(activity, R.style.Theme_Transparent11);
        this.activity = activity;
        this.listener = listener;
        this.tvMsgCount = tvMsgCount;
        requestWindowFeature(1);
        setContentView(R.layout.dialog_layout_chat);
        setCancelable(true);
        if (getWindow() != null)
            getWindow().getAttributes().windowAnimations = R.style.SlideAds;
        SetLayout();
        screen();
        ChangeChatCounter(0);
        ChatTemplets();
        EmojiTemplets();
    }

    private void ChangeChatCounter(int size) {
        ChatCounter = size;
        tvMsgCount.setText(String.valueOf(ChatCounter));
        tvMsgCount.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    private void SetLayout() {
        ((LinearLayout.LayoutParams) findViewById(R.id.frm_top).getLayoutParams()).height = GameData.getScreenHeight(50);
        int w = GameData.getScreenHeight(42);
        FrameLayout.LayoutParams lp11 = (FrameLayout.LayoutParams) findViewById(R.id.table_close).getLayoutParams();
        lp11.width = (w * 70) / 42;
        lp11.height = w;
        w = GameData.getScreenHeight(38);
        lp11 = (FrameLayout.LayoutParams) findViewById(R.id.tv_chat).getLayoutParams();
        lp11.width = (w * 203) / 38;
        lp11.height = w;
        lp11.bottomMargin = (w * 5) / 38;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.frm_templets).getLayoutParams();
        layoutParams.width = GameData.getScreenHeight(230);
        layoutParams.topMargin = layoutParams.leftMargin = layoutParams.bottomMargin = layoutParams.rightMargin = GameData.getScreenHeight(10);

        ((FrameLayout.LayoutParams) findViewById(R.id.frm_center).getLayoutParams()).topMargin = GameData.getScreenHeight(20);
        findViewById(R.id.frm_center).setPadding(0, GameData.getScreenHeight(30), 0, 0);

        ((FrameLayout.LayoutParams) findViewById(R.id.radioGroup).getLayoutParams()).height = GameData.getScreenHeight(50);
        findViewById(R.id.radioGroup).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4));

        ((RadioGroup.LayoutParams) findViewById(R.id.rbutton1).getLayoutParams()).rightMargin = GameData.getScreenHeight(3);

        int padding = GameData.getScreenHeight(5);
        findViewById(R.id.templet_recyclerview).setPadding(padding, padding, padding, padding);
        findViewById(R.id.emoji_recyclerview).setPadding(padding, padding, padding, padding);
        TextView EmojiTV = findViewById(R.id.rbutton1);
        EmojiTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
        EmojiTV.setTypeface(GamePreferences.fontNormal);
        ((RadioStrok) findViewById(R.id.rbutton1)).setOutlineSize(GameData.getScreenHeight(2));
        TextView ScannerTV = findViewById(R.id.rbutton2);
        ScannerTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
        ScannerTV.setTypeface(GamePreferences.fontNormal);
        ((RadioStrok) findViewById(R.id.rbutton2)).setOutlineSize(GameData.getScreenHeight(2));

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_chat).getLayoutParams();
        layoutParams.topMargin = layoutParams.rightMargin = layoutParams.bottomMargin = GameData.getScreenHeight(10);
        layoutParams.leftMargin = GameData.getScreenHeight(5);

        layoutParams = (LinearLayout.LayoutParams) (ChatRecyclerView = findViewById(R.id.chat_recyclerview)).getLayoutParams();
        layoutParams.topMargin = GameData.getScreenHeight(10);
        padding = GameData.getScreenHeight(5);
        findViewById(R.id.chat_recyclerview).setPadding(padding, padding, padding, padding);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_edittext).getLayoutParams();
        layoutParams.bottomMargin = GameData.getScreenHeight(5);
        layoutParams.leftMargin = GameData.getScreenWidth(5);

        layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.send_btn).getLayoutParams();
        layoutParams.width = GameData.getScreenWidth(60);
        layoutParams.leftMargin = GameData.getScreenWidth(5);
        layoutParams.rightMargin = GameData.getScreenWidth(5);
        ChatRecyclerView = findViewById(R.id.chat_recyclerview);
        ChatDataModelList = new ArrayList<>();
        etMessage = findViewById(R.id.chat_ed);
        etMessage.setOnFocusChangeListener(this);
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(etMessage, 0);
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                final String MessageSend = etMessage.getText().toString().trim();
                if (MessageSend.length() > 0) {
                    etMessage.setText("");
                    etMessage.clearFocus();
                    if (imm != null)
                        imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
                    if (listener != null)
                        listener.OnMessageSend(MessageSend);
                    final Timer timer1 = new Timer();
                    timer1.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ChatPopup.this.dismiss();
                            timer1.cancel();
                        }
                    }, 500);
                }
            }
        });
        findViewById(R.id.table_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                ChatPopup.this.dismiss();
            }
        });
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || !event.isShiftPressed()) {
                        // the user is done typing.
                        findViewById(R.id.send_btn).performClick();
                    }
                }
                return false; // pass on to other listeners.
            }
        });
        findViewById(R.id.rbutton1).performClick();
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (IsCheck)
                    GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                IsCheck = true;
                if (i == R.id.rbutton1) {
                    if (((RecyclerView) findViewById(R.id.emoji_recyclerview)).getAdapter() != null) {
                        ((RecyclerView) findViewById(R.id.emoji_recyclerview)).smoothScrollToPosition(0);
                        ((RecyclerView) findViewById(R.id.emoji_recyclerview)).setVisibility(View.VISIBLE);
                        ((RecyclerView) findViewById(R.id.templet_recyclerview)).setVisibility(View.GONE);
                    }
                } else if (i == R.id.rbutton2) {
                    if (((RecyclerView) findViewById(R.id.templet_recyclerview)).getAdapter() != null) {
                        ((RecyclerView) findViewById(R.id.templet_recyclerview)).smoothScrollToPosition(0);
                        ((RecyclerView) findViewById(R.id.templet_recyclerview)).setVisibility(View.VISIBLE);
                        ((RecyclerView) findViewById(R.id.emoji_recyclerview)).setVisibility(View.GONE);
                    }
                }
            }
        });
        ChatRecyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        ChatRecyclerView.setAdapter(recyclerViewAdapter = new RecyclerViewAdapter(ChatDataModelList));
    }

    private void screen() {
        int uiOptions = 0;
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        Objects.requireNonNull(getWindow()).getDecorView().setSystemUiVisibility(uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        final int finalUiOptions = uiOptions;
        final View decorView = getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(finalUiOptions);
                            if (Build.VERSION.SDK_INT >= 28)
                                DisplayCutoutHelper.setCutoutMode(getWindow().getAttributes(), 2);
                        }
                    }
                });
        if (currentApiVersion >= 28) {
            DisplayCutoutHelper.setCutoutMode(getWindow().getAttributes(), 2);
        }
    }

    void ChatTemplets() {
        String[] des = activity.getResources().getStringArray(R.array.TempletsStrings);
        RecyclerView recyclerView = findViewById(R.id.templet_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new TempletRecyclerViewAdapter(des));
    }

    public void CloseChat() {
        if (isShowing())
            dismiss();
        if (listener != null)
            listener.OnPopupClosed();
    }

    void EmojiTemplets() {
        ArrayList<String> emojiNames = new ArrayList<>();

        while (true) {
            int resId = activity.getResources().getIdentifier("emoji_" + (emojiNames.size() + 1), "drawable", activity.getPackageName());
            if (resId == 0) break; // stop when missing
            emojiNames.add("emoji_" + (emojiNames.size() + 1));
        }
        ((RecyclerView) findViewById(R.id.emoji_recyclerview)).setLayoutManager(new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findViewById(R.id.emoji_recyclerview)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = outRect.right = 0;
                outRect.top = outRect.bottom = GameData.getScreenHeight(4);
            }
        });
        ((RecyclerView) findViewById(R.id.emoji_recyclerview)).setAdapter(new EmojiAdapter(emojiNames));
    }

    public void Notify() {
        if (isShowing())
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerViewAdapter.notifyDataSetChanged();
                    recyclerViewAdapter.autoScrollToBottom(recyclerViewAdapter.getItemCount() - 1);
                }
            });
    }

    public void ShowChat() {
        IsCheck = false;
        ChangeChatCounter(0);
        if (((RadioButton) findViewById(R.id.rbutton2)).isChecked())
            IsCheck = true;
        else
            findViewById(R.id.rbutton2).performClick();
        if (activity != null) {
            GameData.screen(this.getWindow());
            if (!activity.isFinishing() && !isShowing()) {
                if (getWindow() != null)
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                this.show();
                etMessage.clearFocus();
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    // Clear the not focusable flag from the window
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                Notify();
            }
        } else
            show();
    }

    public void addToChatList(ChatDataModel chatDataModel) {
        ChatDataModelList.add(chatDataModel);
        if (!chatDataModel.isOwner() && !isShowing())
            ChangeChatCounter(ChatCounter + 1);
        Notify();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    recyclerViewAdapter.autoScrollToBottom(recyclerViewAdapter.getItemCount() - 1);
                }
            }, 400);
        }
    }

    public interface ActionListener {
        void OnMessageSend(String msg);

        void OnEmojiMessageSend(String msg);

        void OnPopupClosed();
    }

    class EmojiAdapter extends RecyclerView.Adapter {
        FrameLayout.LayoutParams itemLayoutParams;
        ArrayList emojiNames;

        public EmojiAdapter(ArrayList emojiNames) {
            this.emojiNames = emojiNames;
        }

        @NonNull
        @Override
        public HolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HolderClass(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animated_chat, parent, false));
        }

        @Override
        public int getItemCount() {
            return emojiNames.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindEmojiView((HolderClass) holder, position);
        }

        public void bindEmojiView(HolderClass holder, int position) {
            itemLayoutParams = (FrameLayout.LayoutParams) holder.itemView.findViewById(R.id.frm_main).getLayoutParams();
            itemLayoutParams.height = itemLayoutParams.width = GameData.getScreenHeight(55);
            holder.iv_emoji.setPadding(GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5), GameData.getScreenHeight(5));
            holder.iv_emoji.setImageResource(activity.getResources().getIdentifier((String) emojiNames.get(position), "drawable", activity.getPackageName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                    if (listener != null)
                        listener.OnEmojiMessageSend((String) emojiNames.get(position));
                    CloseChat();
                }
            });
        }

        public class HolderClass extends RecyclerView.ViewHolder {
            FrameLayout frm_main;
            ImageView iv_emoji;

            public HolderClass(@NonNull View itemView) {
                super(itemView);
                frm_main = itemView.findViewById(R.id.frm_main);
                iv_emoji = itemView.findViewById(R.id.iv_emojiThumb);
            }
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int MSG_USER = 1;
        private static final int MSG_OPPONENT = 0;
        private ArrayList<ChatDataModel> messageList;

        RecyclerViewAdapter(ArrayList<ChatDataModel> messageList) {
            this.messageList = messageList;
        }

        void autoScrollToBottom(int position) {
            if (position > 0)
                ChatRecyclerView.smoothScrollToPosition(position);
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return messageList.get(position).isOwner() ? MSG_USER : MSG_OPPONENT;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatDataModel message = (ChatDataModel) messageList.get(position);
            MessageHolder holderView = (MessageHolder) holder;
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) holderView.profileContainer.getLayoutParams();
            itemLayoutParams.height = itemLayoutParams.width = GameData.getScreenHeight(55);
            int index = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(message.isSeatOfMessageUser());
            switch (index) {
                case 0:
                    holderView.ringView.setBackgroundResource(R.drawable.ring_blue);
                    break;
                case 1:
                    holderView.ringView.setBackgroundResource(R.drawable.ring_pink);
                    break;
                case 2:
                    holderView.ringView.setBackgroundResource(R.drawable.ring_yellow);
                    break;
            }

            FrameLayout.LayoutParams itemImageLayoutParams = (FrameLayout.LayoutParams) holderView.profileImage.getLayoutParams();
            int h = GameData.getScreenHeight(42);
            itemImageLayoutParams.height = itemImageLayoutParams.width = h;
            itemImageLayoutParams.bottomMargin = (h * 2) / 42;
            holderView.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(10));
            holderView.nameText.setTypeface(GamePreferences.fontNormal);
            holderView.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(14));
            holderView.messageText.setTypeface(GamePreferences.fontNormal);
            holderView.profileImage.setImageDrawable(MyImageConverter.getDrawableFrom(activity, MyImageConverter.getBitmapFrom(message.getImgString())));

            holderView.nameText.setText(message.getuName());
            holderView.nameText.setSelected(true);
            holderView.messageText.setText(message.getMsg());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == MSG_USER)
                view = inflater.inflate(R.layout.item_chat_user, parent, false);
            else
                view = inflater.inflate(R.layout.item_chat_opponent, parent, false);
            return new MessageHolder(view);
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            FrameLayout profileContainer;
            RoundedImageView profileImage;
            TextView nameText, messageText;
            ImageView ringView;

            MessageHolder(View itemView) {
                super(itemView);
                profileContainer = itemView.findViewById(R.id.llProfileContainer);
                profileImage = itemView.findViewById(R.id.ivProfile);
                nameText = itemView.findViewById(R.id.tvname);
                messageText = itemView.findViewById(R.id.tvchat);
                ringView = itemView.findViewById(R.id.ring);
            }
        }
    }

    public class TempletRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private String[] templetArry;

        TempletRecyclerViewAdapter(String[] arr) {
            this.templetArry = arr;
        }

        @Override
        public int getItemCount() {
            return templetArry.length;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            TempletHolder holderView = (TempletHolder) holder;
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) holderView.templetText.getLayoutParams();
            itemLayoutParams.height = GameData.getScreenHeight(42);
            itemLayoutParams.width = (itemLayoutParams.height * 210) / 42;
            itemLayoutParams.topMargin = GameData.getScreenHeight(10);
            holderView.templetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenWidth(14));
            holderView.templetText.setTypeface(GamePreferences.fontNormal);
            holderView.templetText.setText(templetArry[position]);
            holderView.templetText.setPadding(GameData.getScreenHeight(15), 0, GameData.getScreenHeight(15), 0);
            holderView.templetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                    if (listener != null)
                        listener.OnMessageSend(templetArry[position]);
                    CloseChat();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_chat_templets, parent, false);
            return new TempletHolder(view);
        }

        class TempletHolder extends RecyclerView.ViewHolder {
            TextView templetText;

            TempletHolder(View itemView) {
                super(itemView);
                templetText = itemView.findViewById(R.id.tv_chat_templet);
            }
        }
    }
}
