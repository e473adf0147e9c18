/*
 * Feeds a ViewPager with the pages of an initial quiz, built from a list of Question objects. The
 * list is filled once at construction, with its text read through
 * CustomApplication.caInstance.instance. Both getCount and getItem index into that list, so each
 * page position matches a list position one to one. getItem picks a fragment from the position and
 * the question type, and updateQuestions swaps the whole list and asks the pager to refresh.
 */
package gartetor.com.br.kotlinbaseapp.ui.initialquiz

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Question
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen moves to the RESUMED
 * lifecycle state, while neighbouring pages the pager keeps stay at STARTED.
 */
class InitialQuizPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The default pages, in order, are an empty placeholder at index 0 for the welcome screen,
     * four MULTI_CHOICE questions, birthday, height and weight, then a final VIDEO_RESULT page,
     * nine in all. Some titles and options are literal text rather than string resources, so they
     * don't follow the device locale, and the third choice question also carries answers equal to
     * its options.
     */
    var questions = arrayListOf(
        Question(),
        Question(
            title = CustomApplication.caInstance.instance.getString(R.string.qual_o_seu_g_nero),
            options = arrayListOf("Masculino", "Feminino"),
            type = Question.MULTI_CHOICE
        ),
        Question(
            title = "Você tem filhos?\nSe sim, quantos?",
            options = arrayListOf(
                CustomApplication.caInstance.instance.getString(R.string.n_o),
                CustomApplication.caInstance.instance.getString(R.string.sim_1),
                CustomApplication.caInstance.instance.getString(R.string.sim_2),
                CustomApplication.caInstance.instance.getString(R.string.sim_3_ou_mais)),
            type = Question.MULTI_CHOICE
        ),
        Question(
            title = CustomApplication.caInstance.instance.getString(R.string.qual_das_op_es_abaixo_mais_representa_o_seu_momento),
            options = arrayListOf(
                CustomApplication.caInstance.instance.getString(R.string.initial_quiz_answer_currently_moment_A),
                CustomApplication.caInstance.instance.getString(R.string.initial_quiz_answer_currently_moment_B),
                CustomApplication.caInstance.instance.getString(R.string.initial_quiz_answer_currently_moment_C)
            ),
            answers = arrayListOf(
                CustomApplication.caInstance.instance.getString(R.string.initial_quiz_answer_currently_moment_A),
                CustomApplication.caInstance.instance.getString(R.string.initial_quiz_answer_currently_moment_B),
                CustomApplication.caInstance.instance.getString(R.string.initial_quiz_answer_currently_moment_C)
            ),
            type = Question.MULTI_CHOICE
        ),
        Question(
            title = CustomApplication.caInstance.instance.getString(R.string.qual_o_seu_maior_objetivo),
            options = arrayListOf(
                CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_objective_A),
                CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_objective_B),
                CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_objective_C)
            ),
            type = Question.MULTI_CHOICE
        ),
        Question(
            title = CustomApplication.caInstance.instance.getString(R.string.qual_a_sua_data_de_nascimento),
            type = Question.BIRTHDAY
        ),
        Question(
            title = CustomApplication.caInstance.instance.getString(R.string.qual_a_sua_altura),
            type = Question.HEIGHT
        ),
        Question(
            title = "Qual seu peso atual?",
            type = Question.WEIGHT
        ),
        Question(
            type = Question.VIDEO_RESULT
        )
    )

    override fun getItem(position: Int): Fragment {
        // Position 0 is tested before the list is read, so the type of the first entry is never
        // looked at and that position gets the welcome page, even after updateQuestions. With the
        // default list, position 8 has type VIDEO_RESULT and gets VideoResultFragment, while
        // positions 1 to 7 each get a QuestionFragment built from their Question.
        if(position == 0) return WelcomeQuizFragment.newInstance("", "")
        if(questions[position].type == Question.VIDEO_RESULT){
            return VideoResultFragment.newInstance("", "")
        }
        return QuestionFragment.newInstance(questions[position])
    }

    override fun getCount(): Int {
        // The count includes the placeholder at index 0, so the default list gives nine pages and
        // an empty list gives none.
        return questions.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Only two labels exist: one for the first page and one shared by every other position.
        if(position == 0)  return "Agendados"
        return "Disponíveis"
    }

    fun addQuestions(q: ArrayList<Question>) {

    }

    fun updateQuestions(q: ArrayList<Question>) {
        // The given list is stored by reference, not copied, so later changes the caller makes to
        // it change what the adapter reads. notifyDataSetChanged then has the pager query getCount
        // again.
        questions = q
        this.notifyDataSetChanged()
    }
}
