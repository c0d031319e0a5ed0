/*
 * Turns loaded taxonomy terms into a scrollable row of filter tabs and reports the chosen term to
 * a listener. The owner forwards onCreate, onStart, onStop and onSaveInstaceState to it. onCreate
 * must run before any data arrives, because it adds the request extras and starts the data
 * connection, which later calls back onDefaultDataLoaded. That callback splits the terms by path
 * depth, sorts them and rebuilds the tabs only when their ids differ from the current tabs.
 * selectedTermPartIdentifier is shared state: onTabSelected writes it, saved state carries it
 * across recreation, and a rebuild uses it to reselect the same term.
 */
package com.brarivel.oglmapper.app;

import android.content.Loader;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.Taxonomy;
import com.brarivel.oglmapper.content.data.TermPart;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class TermPartFilterTabManager implements OrchardServiceDataConnection.DataListener, TabLayout.OnTabSelectedListener {

    /**
     * Receives the term of the tab just selected, or null when the "all" tab is selected.
     */
    public interface TermSelectionListener {
        void selectedFilterTermPart(TermPart selectedTerm);
    }

    private OrchardServiceDataConnection mOrchardConnection;

    private Bundle mConnectionParameters;
    private TabLayout mTabLayout;
    private TermSelectionListener mListener;
    private String STATE_SELECTED_TAB = "selectedTab";

    /**
     * Id of the selected term, where 0 means the "all" tab.
     */
    private long selectedTermPartIdentifier = 0;

    /**
     * Terms whose full path has a single segment.
     */
    private List<TermPart> firstLevelTerms = new LinkedList<>();
    /**
     * Terms whose full path has two segments, grouped by the first segment read as a long, so
     * "5/12" is filed under key 5.
     */
    private Map<Long, List<TermPart>> secondLevelTerms = new HashMap<>();


    /**
     * The manager registers itself both as the tab listener and as the data connection's listener,
     * so tab changes and loaded data both come back to this object.
     */
    public TermPartFilterTabManager(AppCompatActivity activity, Bundle connectionParameters, TermSelectionListener listener, TabLayout tabLayout) {

        mTabLayout = tabLayout;

        mTabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mConnectionParameters = connectionParameters;
        mListener = listener;

        mOrchardConnection = new OrchardServiceDataConnection(activity,
                ((OrchardApplication) activity.getApplication()).getDaoSession(),
                this);
    }

    public Class getDataClass() {
        return mOrchardConnection.getDataClass();
    }

    public void onCreate(Bundle savedInstanceState) {

        // Restores the selection before the first load, so the rebuilt tabs can mark the same term
        // as selected.
        if (savedInstanceState != null) {
            selectedTermPartIdentifier = savedInstanceState.getLong(STATE_SELECTED_TAB, 0);
        }
        
        // The extras map is stored as JSON under "extras" in the connection parameters before the
        // connection's onCreate reads them, so the request carries resultTarget=SubTerms.
        Map<String, String> extras = new HashMap<>();
        extras.put("resultTarget", "SubTerms");
        mConnectionParameters.putString("extras", new Gson().toJson(extras));

        mOrchardConnection.onCreate(savedInstanceState, mConnectionParameters);
        mOrchardConnection.onActivityCreated(savedInstanceState);


        // The tabs stay hidden until a load returns more than one term.
        mTabLayout.setVisibility(View.GONE);
    }

    public void onStart() {
        mOrchardConnection.onStart();
    }

    public void onStop() {
        mOrchardConnection.onStop();
    }

    public void onSaveInstaceState(Bundle outState) {
        // Saved under the same key that onCreate reads back.
        outState.putLong(STATE_SELECTED_TAB, selectedTermPartIdentifier);
    }

    @Override
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao, Bundle extraParameters) {
        return null;
    }

    @Override
    public void onDefaultDataReset() {

    }

    @Override
    public void onDefaultDataLoaded(List lazyList, boolean dataRepresentTheCompleteSet) {

        // Hidden at the start of each load, so a result with no terms or only one term leaves the
        // tab row hidden.
        mTabLayout.setVisibility(View.GONE);

        if (lazyList.size() > 0) {

            boolean keepSecondLevelTerm = false;
            List<TermPart> taxTerms;
            
            // When the first element is a Taxonomy, only its terms are used. Otherwise the list
            // itself is taken as terms, and their second-level entries are preferred.
            if (lazyList.get(0) instanceof Taxonomy) {
                Taxonomy taxonomy = (Taxonomy) lazyList.get(0);
                taxTerms = taxonomy.getTerms();
            } else {
                taxTerms = lazyList;
                keepSecondLevelTerm = true;
            }

            // A single term gives nothing to filter between, so the tab row is shown only for two
            // or more terms.
            if (taxTerms.size() > 1) {

                mTabLayout.setVisibility(View.VISIBLE);

                firstLevelTerms.clear();
                secondLevelTerms.clear();

                for (TermPart termPart : taxTerms) {

                    // The segment count of the path picks the level. Paths with no segments or
                    // with three or more fall through the switch and are dropped.
                    StringTokenizer tokenizer = new StringTokenizer(termPart.getFullPath(), "/");
                    long identifier;

                    switch (tokenizer.countTokens()) {
                        case 1:
                            firstLevelTerms.add(termPart);
                            break;
                        case 2: // 1/2
                            identifier = Long.valueOf(tokenizer.nextToken());
                            List<TermPart> secondLevelList = secondLevelTerms.get(identifier);
                            if (secondLevelList == null) {
                                secondLevelList = new LinkedList<>();
                                secondLevelTerms.put(identifier, secondLevelList);
                            }
                            secondLevelList.add(termPart);
                            break;
                    }
                }

                final List<TermPart> terms = new LinkedList<>();

                // When no term has a two-segment path, the first-level terms are used even if
                // second-level terms were preferred.
                if (keepSecondLevelTerm && secondLevelTerms.size() != 0) {
                    for (List<TermPart> secondTerms : secondLevelTerms.values()) {
                        terms.addAll(secondTerms);
                    }
                } else {
                    terms.addAll(firstLevelTerms);
                }

                // Sorts by weight, highest first, then by name A to Z. For example, weights 5 and
                // 2 give the 5 first, and two terms of weight 3 named "B" and "A" give "A" first.
                Collections.sort(terms, new Comparator<TermPart>() {
                    @Override
                    public int compare(TermPart lhs, TermPart rhs) {
                        int order = rhs.getWeight().compareTo(lhs.getWeight());
                        if (order == 0) {
                            order = lhs.getName().compareTo(rhs.getName());
                        }
                        return order;
                    }
                });

                if (needToUpdateTabs(terms)) {
                    // The selection is copied now, so a deferred rebuild uses the value from the
                    // time of the load.
                    final long previouslySelectedIdentifier = selectedTermPartIdentifier;
                    // Tabs are added at once only if the layout has already been laid out.
                    // Otherwise the work waits for the first layout pass, and the listener removes
                    // itself so it runs only once.
                    if (ViewCompat.isLaidOut(mTabLayout)) {

                        addTermsToTab(terms, previouslySelectedIdentifier);

                    } else {
                        mTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                addTermsToTab(terms, previouslySelectedIdentifier);
                                mTabLayout.removeOnLayoutChangeListener(this);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The tabs of an earlier load are replaced. The "all" tab has no tag, which onTabSelected maps
     * to id 0. A term tab is selected when its id matches the saved one.
     */
    private void addTermsToTab(List<TermPart> terms, long previouslySelectedIdentifier) {
        mTabLayout.removeAllTabs();
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all));
        for (TermPart termPart : terms) {
            mTabLayout.addTab(mTabLayout.newTab().setText(termPart.getName()).setTag(termPart), termPart.getId().equals(previouslySelectedIdentifier));
        }
    }

    /**
     * Tab 0 is always the "all" tab, so the terms are compared with tabs 1 onward. No rebuild is
     * needed only when the tab count equals the term count plus one and every id matches in order.
     * For example, 3 terms against 4 tabs with the same ids returns false. An empty tab row, a
     * different count or any mismatch returns true.
     */
    private boolean needToUpdateTabs(List<TermPart> terms) {

        boolean needUpdate = true;

        int index = 1; int count = mTabLayout.getTabCount();

        if (count != 0 && terms.size() == mTabLayout.getTabCount() - 1) {

            for (TermPart termPart : terms) {
                TermPart tabTag = (TermPart) mTabLayout.getTabAt(index).getTag();
                if (!tabTag.getId().equals(termPart.getId())) {
                    return needUpdate;
                }
                index++;
            }

            needUpdate = false;
        }

        return needUpdate;
    }

    @Override
    public void onDefaultDataLoadFailed(String errorMessage, int errorCode) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The "all" tab has no tag, so termPart is null for it. The id is then reset to 0 and the
        // listener also receives null.
        TermPart termPart = (TermPart) tab.getTag();

        if (termPart != null) {
            selectedTermPartIdentifier = termPart.getId();
        } else {
            selectedTermPartIdentifier = 0;
        }

        mListener.selectedFilterTermPart(termPart);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
