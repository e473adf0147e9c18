/*
 * Supplies the pages of the recurring quiz to a ViewPager. The constructor builds a fixed, ordered
 * list of Question entries, and the pager asks getCount how many pages exist and getItem for the
 * fragment at each index. Three question types get their own fragments, and every other type goes
 * to the shared QuestionFragment along with its Question. updateQuestions can swap the whole list
 * at runtime.
 */
package gartetor.com.br.kotlinbaseapp.ui.recursivequiz

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Question
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.QuestionFragment
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach RESUMED. Neighbouring
 * pages the pager keeps alive stay at most STARTED, so work tied to onResume runs only for the
 * visible question.
 */
class RecursiveQuizPagerAdapter(fm: FragmentManager, ctx: Context) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A page's index in this list is its pager position, so the list order is the order the user
     * walks through.
     */
    var questions: ArrayList<Question>
    var ctx = ctx

    init {
        // There are thirteen pages: welcome, weight, current and desired body image choice, photo
        // instructions, front, side and rear photos, abdomen, waist and hip measures, the measures
        // result, and a thank-you page. Texts are read from string resources through
        // CustomApplication.caInstance.instance when the adapter is constructed.
        questions = arrayListOf(
                Question(type = Question.WELCOME),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_currently_weight), type = Question.WEIGHT),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_currently_body), comments = "Escolha a opção de 1 a 9.", type = Question.MULTI_CHOICE_IMAGE),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_desired_body), comments = "Escolha a opção de 1 a 9.", type = Question.MULTI_CHOICE_IMAGE),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_photos_question), comments = CustomApplication.caInstance.instance.getString(R.string.photo_recomendation), type = Question.PHOTO_EXPLANATION, answers = arrayListOf("Recomendações:\n\n*Ambiente bem iluminado\n\n*Câmera na posição vertical\n\n*Você pode pedir para alguém tirar suas fotos ou ainda fazê-las sozinho na frente do espelho. ")),
                Question(question = "Primeira foto:\nDE FRENTE.", type = Question.PHOTO, comments = CustomApplication.caInstance.instance.getString(R.string.use_trajes_de_banho_ou_shorts_e_top), order = Question.PHOTO_TYPE_FRONT),
                Question(question = "Segunda foto:\nDE LADO.", type = Question.PHOTO, comments = CustomApplication.caInstance.instance.getString(R.string.use_trajes_de_banho_ou_shorts_e_top), order = Question.PHOTO_TYPE_SIDE),
                Question(question = "Terceira foto:\nDE COSTAS.", type = Question.PHOTO, comments = CustomApplication.caInstance.instance.getString(R.string.use_trajes_de_banho_ou_shorts_e_top), order = Question.PHOTO_TYPE_REAR),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_abs_size), comments = CustomApplication.caInstance.instance.getString(R.string.recursize_quiz_how_to_abs), type = Question.MEASURE, measureType = Question.MEASURE_ABDOMEN),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_waist_size), comments = CustomApplication.caInstance.instance.getString(R.string.recursize_quiz_how_to_waist), type = Question.MEASURE, measureType = Question.MEASURE_WAIST),
                Question(question = CustomApplication.caInstance.instance.getString(R.string.recursive_quiz_hip_size), comments = CustomApplication.caInstance.instance.getString(R.string.recursize_quiz_how_to_hips), type = Question.MEASURE, measureType = Question.MEASURE_HIP),
                Question(type = Question.MEASURES_RESULT),
                Question(type = Question.THANKYOU_RECURSIVE))

        (ctx as RecursiveQuizActivity).isJourney
    }

    /**
     * Replaces the list outright and calls notifyDataSetChanged so the pager reads getCount again.
     * FragmentPagerAdapter keeps fragments it already made for a position, so pages built before
     * the swap are not recreated.
     */
    fun updateQuestions(q: ArrayList<Question>) {
        this.questions = q
        notifyDataSetChanged()
    }

    fun addQuestions(q: ArrayList<Question>) {
    }

    /**
     * Picks the fragment by the Question type at that index. For example, position 0 (WELCOME)
     * yields WelcomeRecursiveFragment, and position 5 (front PHOTO) yields a QuestionFragment
     * carrying that Question.
     */
    override fun getItem(position: Int): Fragment {
        if (questions[position].type == Question.WELCOME) {
            return WelcomeRecursiveFragment.newInstance("", "")
        } else if (questions[position].type == Question.MEASURES_RESULT) {
            return ResultRecursiveFragment.newInstance("", "")
        } else if (questions[position].type == Question.THANKYOU_RECURSIVE) {
            return ThankYouRecursiveFragment.newInstance("", "")
        } else {
            return QuestionFragment.newInstance(this.questions[position])
        }
    }

    /**
     * The page count is the list size, so an empty list shows no pages.
     */
    override fun getCount(): Int {
        return if (questions.isNullOrEmpty()) 0 else questions!!.size
    }

    /**
     * Position 0 gets one title and every other position gets the second, regardless of the
     * question list.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val pageTitle: String
        when (position) {
            0 -> {
                pageTitle = "Agendados"
            }
            else -> {
                pageTitle = "Disponíveis"
            }
        }
        return pageTitle
    }

}
