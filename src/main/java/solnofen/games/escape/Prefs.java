/*
 * Persists the game's settings, best score, level and score table as key/value pairs. Getters read
 * with a per-key default: false for switch_js and game_complete, true for the other flags, and 0
 * for the numbers. Setters go through four synchronized put helpers, each of which opens an
 * editor, writes one key and commits. The score table lives in up to 20 string slots, name_0 to
 * name_19, each holding a name and a score joined by a fixed separator. getScores parses those
 * slots back, and addScore rewrites them in sorted order.
 */
package solnofen.games.escape;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All settings and the top 20 scores live in the app's private "prefs" shared-preferences file.
 * Every write commits at once.
 */
public final class Prefs {
    public static int getLevel(Context context) {
        return getPrefInt(context, "prefs", "level");
    }

    /**
     * Returns 0 for a missing key, so an unset level or reminder count reads as 0.
     */
    private static int getPrefInt(Context context, String str, String str2) {
        return context.getSharedPreferences(str, Context.MODE_PRIVATE).getInt(str2, 0);
    }

    public static void setLevel(Context context, int i) {
        putInt(context, "prefs", "level", i);
    }

    public static void setBestScore(Context context, long j) {
        putLong(context, "prefs", "best_score", j);
    }

    /**
     * Reads the current table, appends the new entry and sorts by descending score, then writes
     * slots from index 0 up to 19. With 20 entries already stored, the lowest ends up at index 20
     * and is simply not written. Example: with 500 and 300 stored, adding 400 gives name_0=500,
     * name_1=400, name_2=300. Collections.sort is stable, so a new entry tied with an old one
     * lands after it. Each slot is committed separately.
     */
    public static void addScore(Context context, ScoreEntry scoreEntry) {
        List scores = getScores(context);
        scores.add(scoreEntry);
        Collections.sort(scores);
        for (int i = 0; i < scores.size() && i < 20; i++) {
            ScoreEntry entry = (ScoreEntry) scores.get(i);
            putString(context, "prefs", "name_" + i, entry.name + "&*%^*#.,!@#" + entry.score);
        }
    }

    /**
     * Synchronized on the Prefs class, so writes from different threads run one at a time;
     * commit() writes before returning.
     */
    private static synchronized void putInt(Context context, String str, String str2, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, Context.MODE_PRIVATE).edit();
        edit.putInt(str2, i);
        edit.commit();
    }

    private static synchronized void putLong(Context context, String str, String str2, long j) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, Context.MODE_PRIVATE).edit();
        edit.putLong(str2, j);
        edit.commit();
    }

    private static synchronized void putString(Context context, String str, String str2, String str3) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, Context.MODE_PRIVATE).edit();
        edit.putString(str2, str3);
        edit.commit();
    }

    private static synchronized void putBoolean(Context context, String str, String str2, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, Context.MODE_PRIVATE).edit();
        edit.putBoolean(str2, z);
        edit.commit();
    }

    public static void setSwitchJs(Context context, boolean z) {
        putBoolean(context, "prefs", "switch_js", z);
    }

    public static void setReminderCount(Context context, int i) {
        putInt(context, "prefs", "reminder_count", i);
    }

    public static void setMusic(Context context, boolean z) {
        putBoolean(context, "prefs", "music", z);
    }

    public static boolean isSwitchJs(Context context) {
        return getPrefBoolean(context, "prefs", "switch_js", false);
    }

    /**
     * Shared by every boolean getter; z is returned when the key has never been written.
     */
    private static boolean getPrefBoolean(Context context, String str, String str2, boolean z) {
        return context.getSharedPreferences(str, Context.MODE_PRIVATE).getBoolean(str2, z);
    }

    public static void setAudio(Context context, boolean z) {
        putBoolean(context, "prefs", "audio", z);
    }

    public static boolean isMusic(Context context) {
        return getPrefBoolean(context, "prefs", "music", true);
    }

    public static void setSubmitScore(Context context, boolean z) {
        putBoolean(context, "prefs", "submit_score", z);
    }

    public static boolean isAudio(Context context) {
        return getPrefBoolean(context, "prefs", "audio", true);
    }

    public static boolean isGraveyard(Context context) {
        return getPrefBoolean(context, "prefs", "graveyard", true);
    }

    /**
     * The four scene flags default to true, and these reset methods only ever write false; nothing
     * here sets them back to true.
     */
    public static void resetGraveyard(Context context) {
        putBoolean(context, "prefs", "graveyard", false);
    }

    public static boolean isSnowfield(Context context) {
        return getPrefBoolean(context, "prefs", "snowfield", true);
    }

    public static void resetSnowfield(Context context) {
        putBoolean(context, "prefs", "snowfield", false);
    }

    public static boolean isDesert(Context context) {
        return getPrefBoolean(context, "prefs", "desert", true);
    }

    public static void resetDesert(Context context) {
        putBoolean(context, "prefs", "desert", false);
    }

    public static boolean isBeach(Context context) {
        return getPrefBoolean(context, "prefs", "beach", true);
    }

    public static void resetBeach(Context context) {
        putBoolean(context, "prefs", "beach", false);
    }

    public static void setGameComplete(Context context, boolean z) {
        putBoolean(context, "prefs", "game_complete", z);
    }

    public static boolean isGameComplete(Context context) {
        return getPrefBoolean(context, "prefs", "game_complete", false);
    }

    /**
     * Walks the 20 slots in key order. Missing slots, values without the separator and scores that
     * Long.parseLong rejects are all skipped. The list can therefore be shorter than 20 but has no
     * gaps, and it keeps the stored slot order, which addScore keeps sorted.
     */
    public static List getScores(Context context) {
        List arrayList = new ArrayList();
        for (int i = 0; i < 20; i++) {
            String str = "name_" + i;
            String string = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString(str, null);
            if (string != null) {
                try {
                    // Splits at the first occurrence of the separator: the text before it becomes
                    // the name, and the text after it must parse as a long.
                    int indexOf = string.indexOf("&*%^*#.,!@#");
                    if (indexOf != -1) {
                        ScoreEntry scoreEntry = new ScoreEntry();
                        scoreEntry.name = string.substring(0, indexOf);
                        scoreEntry.score = Long.parseLong(string.substring(indexOf + "&*%^*#.,!@#".length()));
                        arrayList.add(scoreEntry);
                    }
                } catch (Exception e) {
                }
            }
        }
        return arrayList;
    }

    public static boolean isReminder(Context context) {
        return getPrefBoolean(context, "prefs", "reminder", true);
    }

    public static void clearReminder(Context context) {
        putBoolean(context, "prefs", "reminder", false);
    }

    public static int getReminderCount(Context context) {
        return getPrefInt(context, "prefs", "reminder_count");
    }

    /**
     * Reads the long directly and returns 0 when no best score has been stored.
     */
    public static long getBestScore(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getLong("best_score", 0);
    }

    public static boolean isSubmitScore(Context context) {
        return getPrefBoolean(context, "prefs", "submit_score", true);
    }
}
