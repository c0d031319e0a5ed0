/*
 * Checks the games list screen against the games served by AppHost: each cell's countdown text,
 * its status background colour and its abstract text. It also checks that tapping a cell opens the
 * item's detail screen, and that the questionnaire stored in the DAO session keeps its sort order.
 * setUp records the clock before building the activity and again after three cells are laid out.
 * assertCountdown uses that window because a cell's countdown depends on the moment it was bound.
 * The host is stopped after each test.
 */
package com.brarivel.automotoepoca.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarivel.automotoepoca.AppHost;
import com.brarivel.automotoepoca.R;
import com.brarivel.automotoepoca.ogl.DaoSession;
import com.brarivel.automotoepoca.ogl.Game;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.OrchardApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brarivel.com.gamequiz.GameDurationFormat;
import brarivel.com.gamequiz.data.Answer;
import brarivel.com.gamequiz.data.Question;

@RunWith(RobolectricTestRunner.class)
public class CustomGamesActivityTest {

    private AppHost mHost;
    private CustomGamesActivity mActivity;
    private RecyclerView mList;
    /**
     * Bounds of the time window in which the cells were bound; they are set in setUp and read by
     * assertCountdown.
     */
    private long mBefore, mAfter;

    @Before
    public void setUp() throws Exception {
        mHost = AppHost.start();
        // Taken before the activity is built, so no cell can have been bound before this instant.
        mBefore = System.currentTimeMillis();
        mActivity = Robolectric.buildActivity(CustomGamesActivity.class, mHost.section(R.string.games_title)).setup().get();
        mList = (RecyclerView) mActivity.findViewById(android.R.id.list);
        // The adapter can report three items before the RecyclerView has laid out three children,
        // and cell() searches only laid-out children, so both counts are waited for.
        mHost.idleUntil(() -> mList.getAdapter().getItemCount() == 3 && mList.getChildCount() == 3);
        mAfter = System.currentTimeMillis();
    }

    @After
    public void tearDown() {
        mHost.stop();
    }

    @Test
    public void listsTheGamesWithTheirCountdownAndStateBackground() throws Exception {
        View running = cell("Quiz motori"), future = cell("Quiz storia"), expired = cell("Quiz 2021");
        // The running game counts down to its end instant and the future game to its start
        // instant. These instants must match the data the host serves for those titles.
        assertCountdown(running, R.string.games_valid_status_format, "2099-12-31T00:00:00Z");
        assertCountdown(future, R.string.games_no_yet_enabled_status_format, "2099-01-01T00:00:00Z");
        // The expired game shows the plain expired label, with no duration formatted into it.
        assertEquals(mActivity.getString(R.string.game_expired_status_format), status(expired));
        assertBackground(running, R.drawable.game_valid_background);
        assertBackground(future, R.drawable.game_no_yet_enabled_background);
        assertBackground(expired, R.drawable.game_expired_background);
        assertEquals("Rispondi alle domande su Quiz motori",
                ((TextView) running.findViewById(R.id.gameAbstractTextView)).getText().toString());
    }

    @Test
    public void tappedGameOpensItsDetailScreen() throws Exception {
        cell("Quiz motori").performClick();
        Intent intent = shadowOf(mHost.app).getNextStartedActivity();
        assertEquals(ContentItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed into a fresh detail activity, and the test waits until
        // that activity's title becomes the tapped game's name.
        ContentItemDetailActivity detail = Robolectric.buildActivity(ContentItemDetailActivity.class, intent).setup().get();
        mHost.idleUntil(() -> "Quiz motori".equals(detail.getTitle()));
    }

    @Test
    public void storedGameQuestionnaireGivesQuestionsAndAnswersInSortOrder() {
        DaoSession session = (DaoSession) ((OrchardApplication) mActivity.getApplication()).getDaoSession();
        // Reads through the session that the activity's load filled, not through views. The
        // expected order is each question followed by its answers, with both questions and answers
        // in sort order.
        List<Question> questions = session.getGameDao().load(55L).getQuestionnaire().getQuestions();
        List<String> texts = new ArrayList<>();
        for (Question question : questions) {
            texts.add(question.getQuestion());
            for (Answer answer : question.getAllAnswers())
                texts.add(answer.getAnswer());
        }
        assertEquals(Arrays.asList("Dove si trova l'Autodromo di Monza?", "Lombardia", "Piemonte",
                "In che anno nasce la Mille Miglia?", "1927", "1950", "1961"), texts);
    }

    /**
     * Only the children currently attached to the list are searched. A missing title fails the
     * test with an AssertionError that names it.
     */
    private View cell(String title) {
        for (int i = 0; i < mList.getChildCount(); i++) {
            View child = mList.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.cellTitleTextView)).getText().toString()))
                return child;
        }
        throw new AssertionError("no cell " + title);
    }

    private static String status(View cell) {
        return ((TextView) cell.findViewById(R.id.gameStatusTextView)).getText().toString();
    }

    /** The cell was bound between mBefore and mAfter: its countdown is the one from either end. */
    private void assertCountdown(View cell, int format, String isoDate) {
        // Example: if mBefore is 1000 ms earlier than mAfter, the two durations differ by one
        // second, and the cell passes with either formatted string. Near a boundary of the
        // format's units, the two strings can differ.
        long date = java.time.Instant.parse(isoDate).toEpochMilli();
        GameDurationFormat duration = new GameDurationFormat(mActivity);
        String early = String.format(mActivity.getString(format), duration.format(date - mBefore));
        String late = String.format(mActivity.getString(format), duration.format(date - mAfter));
        // The actual status text is the failure message, so a mismatch shows what the cell
        // displays.
        assertTrue(status(cell), status(cell).equals(early) || status(cell).equals(late));
    }

    private void assertBackground(View cell, int drawable) {
        GradientDrawable expected = (GradientDrawable) mActivity.getDrawable(drawable);
        GradientDrawable actual = (GradientDrawable) cell.findViewById(R.id.gameStatusBackgroundContainer).getBackground();
        // Only the default fill colour of the GradientDrawable is compared, not its shape or
        // corners.
        assertEquals(expected.getColor().getDefaultColor(), actual.getColor().getDefaultColor());
    }
}
