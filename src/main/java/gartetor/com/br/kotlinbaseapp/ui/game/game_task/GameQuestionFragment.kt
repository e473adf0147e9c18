/*
 * Shows one game question and its answer options, and checks the player's pick on confirm. The
 * GameTaskItem arrives as a parcelable argument and is read in onCreate. Once the view exists, the
 * fragment builds an AnswersAdapter over the lesson's answers, registering itself as listener, and
 * wires the confirm button. On confirm, a right pick starts the result activity through the host;
 * otherwise the adapter switches to explanation mode and the host is told the wrong answer's id.
 * The host activity must be a GameTaskActivity, since it is cast directly.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Answer
import gartetor.com.br.kotlinbaseapp.models.GameTaskItem
import gartetor.com.br.kotlinbaseapp.ui.game.game_task_result.GameTaskResultActivity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_game_question.view.*

import org.jetbrains.anko.startActivityForResult

/**
 * newInstance stores the task under this key, and onCreate reads the same "param1" key.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [GameQuestionFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class GameQuestionFragment : Fragment(), AnswersAdapter.EventListener  {

    /**
     * Stays null when arguments or the parcel are missing, leaving the title and answer list
     * empty.
     */
    private var gameTask: GameTaskItem? = null
    var adapter : AnswersAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getParcelable overload; older versions fall back to
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gameTask = it.getParcelable("param1", GameTaskItem::class.java)
            } else {
                gameTask = it.getParcelable("param1")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_question, container, false)
    }

    /**
     * These helpers all use view!!, so they can run only after onCreateView has returned the
     * layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRecycler()
        setData()
        setListeners()
    }

    fun setData(){
        view!!.questionTitle.text = gameTask?.lesson?.question
    }

    fun setRecycler(){
        // The adapter receives the lesson's own answer list instead of a copy.
        adapter = AnswersAdapter(activity as Context, gameTask?.lesson?.answers, this)
        view!!.optionsRecycler.layoutManager = LinearLayoutManager(activity as Context, LinearLayoutManager.VERTICAL, false)
        view!!.optionsRecycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Portrait is requested on the host activity every time this fragment resumes.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun setListeners(){
        view!!.confirmBtn.setOnClickListener {
            // The check is != true, so having no selection at all also takes this branch, just
            // like a wrong pick.
            if (adapter?.selected?.right_answer != true) {
                // Rebinding with the flag set draws the selected card red and shows its error
                // text.
                adapter?.showExplanation = true
                adapter?.notifyDataSetChanged()
                (requireActivity() as GameTaskActivity).answerGameWrongOption(adapter?.selected?.id.toString())
            } else {
                (requireActivity() as GameTaskActivity).startActivityForResult<GameTaskResultActivity>(GameTaskActivity.REQUEST_GAME_RESULT, "lesson" to gameTask?.lesson, "answer" to adapter?.selected)
            }
        }
    }

    override fun click(item: Answer?) {
        if (item?.right_answer == true) {
        } else {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(taskItem: GameTaskItem) =
            GameQuestionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, taskItem)
                }
            }
    }
}
