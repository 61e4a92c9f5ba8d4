/*
 * Derives health figures from weight in kilograms, height in centimetres, age and a sex string:
 * basal metabolic rate, BMI, body-fat rate, text labels for BMI and body-fat bands, and a daily
 * step target. Only the string "男" maps to sex 1; every other string maps to 2, and each
 * sex-dependent formula branches on that value. A step target is looked up from the BMI band and
 * from the body-fat band, and the larger one is kept. getDefaultStepByBMIandBFR reads its inputs
 * from InfoShare under user_BMI, user_BFR and user_sex.
 */
package com.selbedex.sport.util;

import android.content.Context;

import com.today.step.lib.Logger;
import com.welnelix.util.shard.InfoShare;

import java.text.DecimalFormat;

/**
 * 关于健康数据的功能的方法
 */
public class HealthDataUtils {
    /**
     * 根据年龄，身高体重，性别计算基础代谢率
     */
    public static float getBaseMetabolicRate(float weight, int height, int age, String sex) {
        float bmr = 0;
        // Male branch example, 70 kg, 175 cm, 30 years: 66 + 959 + 875 - 204 = 1696.
        if (getSex(sex) == 1) {//1为男性
            bmr = (float) (66 + (13.7 * weight) + (5 * height) - (6.8 * age));
        } else {
            // Example female, 60 kg, 160 cm, 30 years: 655 + 576 + 288 - 141 = 1378.
            bmr = (float) (655 + (9.6 * weight) + (1.8 * height) - (4.7 * age));
        }
        Logger.d("-----getBaseMetabolicRate-----" + bmr);
        return bmr;
    }

    /**
     * Weight is divided by the square of the height in metres, so 70 kg at 175 cm gives 70 / (1.75
     * * 1.75) ≈ 22.86. A height of 0 gives Infinity or NaN through float division rather than
     * throwing.
     */
    public static float getBMI(float weight, int height) {
        Logger.d("-----getBMI-----" + weight / (getCMtoM(height) * getCMtoM(height)));
        return weight / (getCMtoM(height) * getCMtoM(height));
    }

    /**
     * Labels returned by getBMIResult and the two body-fat classifiers; mObeseStr is shared by
     * both scales.
     */
    private static String mUnderWeightStr = "偏轻";
    private static String mHealthyStr = "健康";
    private static String mOverWeightStr = "超重";
    private static String mObeseStr = "肥胖";

    /**
     * getSex compares against mMenStr only; mWomenStr is used just by getSexString.
     */
    private static String mMenStr = "男";
    private static String mWomenStr = "女";

    private static String mThinStr = "瘦";
    private static String mLeanStr = "偏瘦";
    private static String mStandardStr = "标准";
    private static String mChubbyStr = "微胖";

    /**
     * Daily step targets picked by the BMI and body-fat bands; DEFAULT_STEP holds the lowest
     * target as text.
     */
    private static int mHighWeightSteps = 12000;
    private static int mNormalSteps = 7000;
    private static int mLowWeightSteps = 5000;

    public static String DEFAULT_STEP = "5000";

    /**
     * BMI=体重(公斤) / 身高(米) 的平方,    BMI<18.5偏轻，18.5≤BMI≤24健康，24<BMI<28超重，BMI≥28肥胖
     */
    public static String getBMIResult(double BMI) {
        String str = "";
        // The bands are tested in order, so each value gets exactly one label. Exactly 24 counts
        // as healthy, and NaN fails every test and returns "".
        if (BMI < 18.5) {
            str = mUnderWeightStr;
        } else if (BMI >= 18.5 && BMI <= 24) {
            str = mHealthyStr;
        } else if (BMI > 24 && BMI < 28) {
            str = mOverWeightStr;
        } else if (BMI >= 28) {
            str = mObeseStr;
        }
        return str;
    }


    /**
     * 身体脂肪率pbf(%)=1.2 * bmi+0.23 * age-5.4-10.8 * sex    ,sex 的数值是男=1；女=0
     */
    public static float getBodyFatRate(float weight, int height, int age, String sex) {

        // Uses the same BMI as getBMI, with the male term 1 and 0 for any other sex. For a man of
        // 70 kg, 175 cm and 30 years: 1.2 * 22.86 + 6.9 - 5.4 - 10.8 ≈ 18.13.
        float pbf =
                (float) (1.2 * (weight / (getCMtoM(height) * getCMtoM(height))) + 0.23
                        * age - 5.4 - 10.8 * (HealthDataUtils.getSex(sex) == 1 ? 1 : 0));
        Logger.d("-----getBodyFatRate-----" + pbf);
        return pbf;
    }


    /**
     * Lower bounds are inclusive. The 18.13 from the example above falls in 16–21 and gets the
     * standard label.
     */
    public static String getManBodyFat(float f) {

        String str = "";

        //男瘦（脂肪率＜11%）、 男偏瘦（11%≤脂肪率＜16%）、
        // 男标准（16%≤脂肪率＜21%）、 男微胖（21 %≤脂肪率＜26%）、 男肥胖（脂肪率≥26%）
        if (f < 11) {
            str = mThinStr;
        } else if (f >= 11 && f < 16) {
            str = mLeanStr;
        } else if (f >= 16 && f < 21) {
            str = mStandardStr;
        } else if (f >= 21 && f < 26) {
            str = mChubbyStr;
        } else if (f >= 26) {
            str = mObeseStr;
        }
        return str;
    }

    /**
     * The female bands sit 10 points above the male ones: under 21 is thin, up to 36 climbs
     * through lean, standard and chubby, and 36 or more is obese.
     */
    public static String getWomanBodyFat(float f) {
        String str = "";
        if (f < 21) {
            str = mThinStr;
        } else if (f >= 21 && f < 26) {
            str = mLeanStr;
        } else if (f >= 26 && f < 31) {
            str = mStandardStr;
        } else if (f >= 31 && f < 36) {
            str = mChubbyStr;
        } else if (f >= 36) {
            str = mObeseStr;
        }
        return str;
    }

    public static int getSex(String Sex) {
        // Only an exact "男" returns 1; any other string, empty included, returns 2, and a null
        // argument throws NullPointerException.
        int sex = 1;
        if (Sex.equals(mMenStr))
            sex = 1;
        else
            sex = 2;
        return sex;
    }

    public static String getSexString(int sex) {
        // Reverses getSex for 1; any other int maps to the female label.
        return sex == 1 ? mMenStr : mWomenStr;
    }

    public static float getCMtoM(int cm) {
        // Dividing as double keeps the fraction, so 175 gives 1.75 and not the integer result 1.
        return (float) (cm / (double) 100);
    }

    public static String getFloatFormat(float f) {
        // The ".0" pattern keeps one decimal digit and drops a leading zero, so 22.857f formats as
        // "22.9" and 0.5f as ".5".
        DecimalFormat decimalFormat = new DecimalFormat(".0");//保留一位小数
        return decimalFormat.format(f);//format 返回的是字符串
    }

    /**
     * 取BMI和体脂率对应的目标步数中较高的一个
     *
     * @param sex 性别
     */
    public static int getHealthStepByBMIandBFR(float bmi, float bfr, String sex) {
        int stepBmi = getHealthStepByBMI(bmi);
        int stepBfr = getHealthStepByBFR(bfr, sex);
        return stepBmi >= stepBfr ? stepBmi : stepBfr;
    }

    public static String getDefaultStepByBMIandBFR(Context context) {
        float bmi = Float.parseFloat(InfoShare.readDataStr(context, "user_BMI"));
        // parseFloat throws if either stored value is not a number.
        float bfr = Float.parseFloat(InfoShare.readDataStr(context, "user_BFR"));
        String sex = InfoShare.readDataStr(context, "user_sex");
        // Applies the same larger-target rule as getHealthStepByBMIandBFR but returns it as text;
        // parseFloat throws if user_BMI holds non-numeric text.
        int stepBmi = getHealthStepByBMI(bmi);
        int stepBfr = getHealthStepByBFR(bfr, sex);
        return stepBmi >= stepBfr ? String.valueOf(stepBmi) : String.valueOf(stepBfr);
    }

    /**
     *
     * 根据BMI值判断运动目标
     * BMI	步数
     * 低于18.5	5000
     * 18.5-24.0	7000
     * 高于24.0	12000
     */
    public static int getHealthStepByBMI(float bmi) {
        int targets = 0;
        // Exactly 24 gets 7000. Anything above 24, and NaN, falls to the else branch and gets
        // 12000.
        if (bmi < 18.5) {
            targets = mLowWeightSteps;
        } else if (bmi >= 18.5 && bmi <= 24) {
            targets = mNormalSteps;
        } else {
            targets = mHighWeightSteps;
        }
        return targets;
    }

    public static int getHealthStepByBFR(float bfr, String sex) {
        int targets = 0;
        // For men, under 12 gives 5000, 12 to below 15 gives 7000, and 15 or more gives 12000;
        // women use 23 and 25. These cut-offs differ from getManBodyFat, so the 18.13 example man
        // is labelled standard yet gets 12000 steps.
        if (HealthDataUtils.getSex(sex) == 1) {
            //1为男性
            if (bfr < 12) {
                targets = mLowWeightSteps;
            } else if (bfr >= 12 && bfr < 15) {
                targets = mNormalSteps;
            } else {
                targets = mHighWeightSteps;
            }
        } else {
            if (bfr < 23) {
                targets = mLowWeightSteps;
            } else if (bfr >= 23 && bfr < 25) {
                targets = mNormalSteps;
            } else {
                targets = mHighWeightSteps;
            }
        }
        return targets;
    }
}
