/*
 * Lets the user pick a year, a year and month, or a full date, each part in an edit field with
 * plus and minus buttons, and returns it as a Date. The mode decides which groups are made visible
 * and wired. initData fills all three fields from the initial date or today and records them as
 * the last complete values, which resetIfEmpty, checkDay and the day watcher fall back on when a
 * field is cleared. Button clicks step a field with wrap-around, and the text watchers correct
 * typed digits and keep the day within the month's length.
 */
package com.lorrivan.cgj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrivan.cgj.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 标题，年月日联动，确定
 *
 */
public class DateDialog extends Dialog implements View.OnClickListener {

    /**
     * Modes are ordered, so each one also shows the groups of the modes below it: DAY_MODE shows
     * year, month and day.
     */
    public static final int YEAR_MODE = 1;
    public static final int MONTH_MODE = 2;
    public static final int DAY_MODE = 3;

    private static final String TAG = DateDialog.class.getSimpleName();

    // view
    private View view;
    private LinearLayout mYearLayout, mMonthLayout, mDayLayout;
    private Button mPlusYearButton, mPlusMonthButton, mPlusDayButton;
    private Button mMinusYearButton, mMinusMonthButton, mMinusDayButton;
    private EditText mYearEditText, mMonthEditText, mDayEditText;
    private Button mOkButton;

    /**
     * Last complete year, month (1-12) and day seen in the fields; used to refill cleared fields
     * and as the year and month when those fields are empty.
     */
    private int mWatchYear, mWatchMonth, mWatchDay;

    private int mMode;

    /**
     * Holds both the date the fields start from and the last result of getDate, which is returned
     * again when the fields can't be parsed.
     */
    private Date mInitDate;

    public DateDialog(Context context) {
        this(context, DAY_MODE);
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public DateDialog(Context context, int mode) {
        // 设置无背景色主题
        super(context, R.style.NoTitleDialogTheme);
        mMode = mode;
        setCanceledOnTouchOutside(true);

        // Runs before the window is sized and before any setInitDate call can reach the edit
        // fields, which are null until this binds them.
        initView(context);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置初始化日期
     *
     * @param date
     */
    public void setInitDate(Date date) {
        mInitDate = date;
        initData();
    }

    /**
     * 设置初始化日期
     *
     * @param year
     * @param month
     * @param day
     */
    public void setInitDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Takes a 1-based month and converts it to Calendar's 0-based field, so (2024, 3, 15)
        // stores March 15.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        mInitDate = c.getTime();
        initData();
    }

    /**
     * 设置初始化日期
     *
     * @param year
     * @param month
     */
    public void setInitDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Today's day is kept only where that month has it, e.g. the 31st in April gives the 30th.
        c.set(Calendar.DAY_OF_MONTH, Math.min(c.get(Calendar.DAY_OF_MONTH), getMaxDay(year, month)));
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        mInitDate = c.getTime();
        initData();
    }

    /**
     * 设置初始化日期
     *
     * @param year
     */
    public void setInitDate(int year) {
        // Keeps today's month and day and replaces only the year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        mInitDate = c.getTime();
        initData();
    }

    /**
     * 初始化View
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    private void initView(Context context) {
        // init view
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_date, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // findViews
        mYearLayout = (LinearLayout) view.findViewById(R.id.lyt_year);
        mPlusYearButton = (Button) view.findViewById(R.id.btn_plus_year);
        mMinusYearButton = (Button) view.findViewById(R.id.btn_minus_year);
        mYearEditText = (EditText) view.findViewById(R.id.et_year);
        mMonthLayout = (LinearLayout) view.findViewById(R.id.lyt_month);
        mPlusMonthButton = (Button) view.findViewById(R.id.btn_plus_month);
        mMinusMonthButton = (Button) view.findViewById(R.id.btn_minus_month);
        mMonthEditText = (EditText) view.findViewById(R.id.et_month);
        mDayLayout = (LinearLayout) view.findViewById(R.id.lyt_day);
        mPlusDayButton = (Button) view.findViewById(R.id.btn_plus_day);
        mMinusDayButton = (Button) view.findViewById(R.id.btn_minus_day);
        mDayEditText = (EditText) view.findViewById(R.id.et_day);

        // Each check passes for every mode at or above its threshold, so MONTH_MODE wires the year
        // and month groups but not the day group.
        if (mMode >= YEAR_MODE) {
            initGroupView(mYearLayout, mPlusYearButton, mMinusYearButton, mYearEditText);
        }
        if (mMode >= MONTH_MODE) {
            initGroupView(mMonthLayout, mPlusMonthButton, mMinusMonthButton, mMonthEditText);
        }
        if (mMode >= DAY_MODE) {
            initGroupView(mDayLayout, mPlusDayButton, mMinusDayButton, mDayEditText);
        }


        mOkButton = (Button) view.findViewById(R.id.btn_ok);

        //设置监听
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        setContentView(view);

        // Filled before the watchers are added, so these first setText calls skip the correction
        // logic; later initData calls from setInitDate do run the watchers.
        initData();

        //初始化监听输入监听
        mYearEditText.addTextChangedListener(new YearTextWatcher());
        mMonthEditText.addTextChangedListener(new MonthTextWatcher());
        mDayEditText.addTextChangedListener(new DayTextWatcher());
    }

    private void initGroupView(LinearLayout lyt, Button btnPlus, Button btnMinus, EditText et) {
        btnPlus.setText("+");
        btnMinus.setText("-");
        // Makes the group visible and routes both buttons to onClick, which tells them apart by
        // view id.
        lyt.setVisibility(View.VISIBLE);
        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Calendar c = Calendar.getInstance();
        // With no initial date, today is stored so that later parse failures in getDate still have
        // a date to return.
        if (mInitDate != null) {
            c.setTime(mInitDate);
        } else {
            mInitDate = c.getTime();
        }
        // The year is written unpadded while month and day get two digits, e.g. 2024-03-05 shows
        // 2024, 03, 05.
        mYearEditText.setText(String.valueOf(c.get(Calendar.YEAR)));
        mMonthEditText.setText(get2Diget(c.get(Calendar.MONTH) + 1));       //月份是0-11，所以要+1
        mDayEditText.setText(get2Diget(c.get(Calendar.DAY_OF_MONTH)));
        // 记录初始值，供输入框清空后恢复
        mWatchYear = c.get(Calendar.YEAR);
        mWatchMonth = c.get(Calendar.MONTH) + 1;
        mWatchDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置确定按钮的回调
     *
     * @param onClickListener
     */
    public void setOnOKListener(View.OnClickListener onClickListener) {
        // Only the passed listener handles OK; this class neither dismisses the dialog nor reads
        // the date for it.
        mOkButton.setOnClickListener(onClickListener);
    }

    /**
     * 获取选择的日期
     */
    public Date getDate() {
        try {
            // All three fields are parsed in every mode; an empty field throws
            // NumberFormatException, which is caught below, so the previous mInitDate is returned.
            int year = getViewValue(mYearEditText);
            int month = getViewValue(mMonthEditText);
            int day = getViewValue(mDayEditText);

            // Starts from now, so the parts outside the mode keep today's values: in YEAR_MODE,
            // choosing 2020 on June 15 gives June 15, 2020.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            if (mMode >= MONTH_MODE) {
                // Today's day is kept only where the chosen month has it, so the month never rolls
                // over; DAY_MODE sets the day below.
                c.set(Calendar.DAY_OF_MONTH, Math.min(c.get(Calendar.DAY_OF_MONTH), getMaxDay(year, month)));
                c.set(Calendar.MONTH, month - 1);    //月份0-11
            }
            if (mMode >= DAY_MODE) {
                c.set(Calendar.DAY_OF_MONTH, day);
            }

            // Storing the result makes it the fallback for the next failed read.
            mInitDate = c.getTime();
        } catch (Exception e) {
            Log.e(TAG, "getDate Exception", e);
        }

        return mInitDate;
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            this.dismiss();

        } else if (v.getId() == R.id.btn_plus_year) {
            // Refills cleared fields first, since setInputText and getViewValue parse the text and
            // would throw on an empty string.
            resetIfEmpty();
            // The year steps within 1970-9999 with wrap-around, so 9999 plus one gives 1970. The
            // new four-digit text also triggers YearTextWatcher, which re-checks the day, so
            // 2024-02-29 plus one year becomes 2025-02-28.
            setInputText(mYearEditText, 1, 1970, 9999);
            mWatchYear = getViewValue(mYearEditText);

        } else if (v.getId() == R.id.btn_minus_year) {
            resetIfEmpty();
            setInputText(mYearEditText, -1, 1970, 9999);
            mWatchYear = getViewValue(mYearEditText);

        } else if (v.getId() == R.id.btn_plus_month) {
            resetIfEmpty();
            setInputText(mMonthEditText, 1, 1, 12);
            // The month changed but the day did not, so the day is clamped to the new month: 01-31
            // minus one month gives 12-31, and plus one gives 02-29 in 2024.
            checkDay();
            mWatchMonth = getViewValue(mMonthEditText);
            mWatchDay = getViewValue(mDayEditText);

        } else if (v.getId() == R.id.btn_minus_month) {
            resetIfEmpty();
            setInputText(mMonthEditText, -1, 1, 12);
            checkDay();
            mWatchMonth = getViewValue(mMonthEditText);
            mWatchDay = getViewValue(mDayEditText);

        } else if (v.getId() == R.id.btn_plus_day) {
            resetIfEmpty();
            int year = getViewValue(mYearEditText);
            int month = getViewValue(mMonthEditText);
            // The day's upper bound comes from the current year and month, so day 28 of February
            // 2023 plus one wraps to 01.
            setInputText(mDayEditText, 1, 1, getMaxDay(year, month));
            mWatchDay = getViewValue(mDayEditText);

        } else if (v.getId() == R.id.btn_minus_day) {
            resetIfEmpty();
            int year = getViewValue(mYearEditText);
            int month = getViewValue(mMonthEditText);
            setInputText(mDayEditText, -1, 1, getMaxDay(year, month));
            mWatchDay = getViewValue(mDayEditText);
        }
    }

    /**
     * limit input value
     */
    private void setInputText(EditText editText, int step, int minValue, int maxValue) {
        // make a check
        int value = Integer.parseInt(editText.getText().toString());
        // step is +1 or -1.
        value += step;
        // Out-of-range values wrap to the other end instead of being clamped, e.g. month 1 minus
        // one gives 12.
        if (value < minValue) {
            value = maxValue;
        } else if (value > maxValue) {
            value = minValue;
        }
        // Padding only changes values below 10, so years stay four digits and month 3 becomes 03.
        editText.setText(get2Diget(value));
    }

    /**
     * 日期超出当月最大天数时修正为最大天数
     */
    private void checkDay() {
        // A cleared day has nothing to correct; a cleared year or month counts as its last value.
        if (mDayEditText.length() == 0) {
            return;
        }
        int year = mYearEditText.length() == 0 ? mWatchYear : Integer.parseInt(mYearEditText.getText().toString());
        int month = mMonthEditText.length() == 0 ? mWatchMonth : Integer.parseInt(mMonthEditText.getText().toString());
        int day = Integer.parseInt(mDayEditText.getText().toString());
        int maxDay = getMaxDay(year, month);
        // getMaxDay returns 28 to 31, so the written value is always two digits without padding.
        if (day > maxDay) {
            mDayEditText.setText(String.valueOf(maxDay));
        }
    }

    /**
     * 输入框内容为空时,恢复为上次记录的值
     */
    private void resetIfEmpty() {
        if (mYearEditText.getText().toString().length() == 0) {
            // Restored values are unpadded, e.g. 3 for March; setInputText pads them again after
            // the step.
            mYearEditText.setText(String.valueOf(mWatchYear));
        }
        if (mMonthEditText.getText().toString().length() == 0) {
            mMonthEditText.setText(String.valueOf(mWatchMonth));
        }
        if (mDayEditText.getText().toString().length() == 0) {
            mDayEditText.setText(String.valueOf(mWatchDay));
        }
    }

    /**
     * set EditText value,then set EditText focus
     *
     * @param editText
     * @param value
     */
    private static void setViewValue(EditText editText, String value) {
        editText.setText(value);
        // Places the cursor after the new text, so typing continues at the end after a watcher
        // rewrites the field.
        editText.setSelection(value.length());
    }

    private static int getViewValue(EditText editText) {
        return Integer.parseInt(editText.getText().toString());
    }

    /**
     * get number ,if the number less than 10,then makeup
     *
     * @param i
     * @return
     */
    private static String get2Diget(int i) {
        // Adds one leading zero below 10, e.g. 7 gives 07 and 12 stays 12.
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * get number ,if the number less than 2,then makeup
     *
     * @param i
     * @return
     */
    private static String get2Diget(String i) {
        return i.length() < 2 ? "0" + i : i;
    }

    /**
     * 得到某年某月具有的天数
     *
     * @param year
     * @param month
     * @return
     */
    private static int getMaxDay(int year, int month) {
        int day = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = (isLeapYear(year)) ? 29 : 28;
                break;
            // Covers April, June, September and November, and any other number outside 1-12.
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 判断指定的年是否是闰年
     *
     * @param year
     * @return
     */
    private static boolean isLeapYear(int year) {
        // && binds tighter than ||, so this is the Gregorian rule: 2024 and 2000 are leap years,
        // 1900 is not.
        return ((year % 400 == 0) || (year % 4 == 0) && (year % 100 != 0));
    }

    abstract class BaseWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    class YearTextWatcher extends BaseWatcher {
        @Override
        public void afterTextChanged(Editable e) {
            String str = mYearEditText.getText().toString();
            // Setting text from here re-enters this method; each rewritten value no longer matches
            // the branch that produced it, so the nested call ends.
            if (str.equals("")) {
                return;

            } else if (str.equals("0")) {
                setViewValue(mYearEditText, "");

            } else if (str.length() == 2 && Integer.parseInt(str) < 19) {
                // Steers typing toward years from 1970: a two-digit start below 19, such as 18,
                // drops back to 1, and a three-digit start below 197, such as 196, drops back to
                // 19.
                setViewValue(mYearEditText, "1");

            } else if (str.length() == 3 && Integer.parseInt(str) < 197) {
                setViewValue(mYearEditText, "19");

            }

            //年份输入完整时记录并校验日期
            if (mYearEditText.getText().length() == 4) {
                // Only a four-digit year counts as complete, so the remembered year and the day
                // check wait until the input is complete.
                mWatchYear = getViewValue(mYearEditText);
                checkDay();
            }
        }
    }

    class MonthTextWatcher extends BaseWatcher {
        @Override
        public void afterTextChanged(Editable e) {
            String str = mMonthEditText.getText().toString();
            if (str.equals("") || str.equals("0")) {
                return;

            } else if (str.length() == 1 && Integer.parseInt(str) > 1) {
                // No two-digit month starts with 2-9, so a lone digit above 1 is completed at
                // once, e.g. 5 becomes 05; 0 and 1 wait for a second digit.
                setViewValue(mMonthEditText, get2Diget(str));

            } else if (str.length() == 2 && Integer.parseInt(str) > 12) {
                // Two-digit values above 12 are capped at 12, e.g. 15 gives 12.
                setViewValue(mMonthEditText, get2Diget(12));

            } else if (str.equals("00")) {
                // There is no month 0; it becomes the first month.
                setViewValue(mMonthEditText, get2Diget(1));
            }

            if (mMonthEditText.getText().length() == 2) {
                // A padded rewrite above re-enters this watcher and records the month there too;
                // both runs store the same value.
                mWatchMonth = getViewValue(mMonthEditText);
                checkDay();
            }
        }
    }

    class DayTextWatcher extends BaseWatcher {
        @Override
        public void afterTextChanged(Editable e) {
            String str = mDayEditText.getText().toString();
            if (str.equals("") || str.equals("0")) {
                return;
            }

            // A cleared year or month counts as its last complete value.
            int year = mYearEditText.length() == 0 ? mWatchYear : getViewValue(mYearEditText);
            int month = mMonthEditText.length() == 0 ? mWatchMonth : getViewValue(mMonthEditText);
            // The day's limit uses the fields' year and month, e.g. 35 typed for April becomes 30.
            int maxDay = getMaxDay(year, month);

            if (str.length() == 1 && Integer.parseInt(str) > 3) {
                // Days start with 0-3, so a lone digit above 3 is completed at once, e.g. 7
                // becomes 07.
                setViewValue(mDayEditText, get2Diget(str));

            } else if (str.length() == 2 && Integer.parseInt(str) > maxDay) {
                setViewValue(mDayEditText, get2Diget(maxDay));

            } else if (str.equals("00")) {
                setViewValue(mDayEditText, get2Diget(1));
            }

            if (mDayEditText.getText().length() == 2) {
                // Only a two-digit day is recorded as the last complete day.
                mWatchDay = getViewValue(mDayEditText);
            }
        }
    }

}
