/*
 * Supplies the task pages to the pager, one fragment per GameTaskItem in list order, with the
 * fragment class chosen by each item's type. updateItems swaps the list and notifies the pager so
 * it reads the count again.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task

import gartetor.com.br.kotlinbaseapp.models.GameTaskItem
import gartetor.com.br.kotlinbaseapp.models.Question

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With this behaviour only the visible page's fragment reaches the resumed state, so onResume in a
 * page runs when that page becomes current.
 */
class GameTaskPagerAdapter(fm: FragmentManager, items: ArrayList<GameTaskItem>)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
    var items = items

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles depend only on position: page 0 gets one label and every later page gets the
        // other.
        if (position == 0) {
            return "Agendados"
        } else {
            return "Disponíveis"
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(p0: Int): Fragment {
        // Intro items get the intro fragment and multi-choice items get the question fragment; any
        // other type falls back to the intro fragment.
        if(items[p0].type == GameTaskItem.TYPE_INTRO){
            return IntroGameTaskFragment.newInstance(items[p0])
        }else if(items[p0].type == GameTaskItem.TYPE_MULTI_CHOICE){
            return GameQuestionFragment.newInstance(items[p0])
        }else{
            return IntroGameTaskFragment.newInstance(items[p0])
        }
    }

    fun updateItems(q: ArrayList<GameTaskItem>){
        items = q
        notifyDataSetChanged()
    }

    fun addQuestions(q: ArrayList<Question>) {
    }
}
