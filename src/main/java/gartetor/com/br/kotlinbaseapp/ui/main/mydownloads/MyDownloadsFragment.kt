/*
 * Shows the user's completed downloads as a list grouped by product, and opens, casts or deletes
 * each entry. Row taps from MyDownloadsAdapter come back through the EventListener methods. A
 * video tap first passes a terms gate, then goes to a Chromecast session, a stored smart-TV key or
 * the full-screen player. setData rebuilds the list from MyDownloadManager on start, on resume,
 * after a delete and whenever a "status" broadcast arrives. While casting, a progress listener
 * reports a lesson as seen once about 80% of it has played.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.mydownloads

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.DownloadRecyclerItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.casttv.CastTVActivity
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_TERMS
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_TV_CODE
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.fileExt
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.registerAppReceiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.material.snackbar.Snackbar

import java.io.File

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_my_downloads.view.*

import org.jetbrains.anko.startActivityForResult

import timber.log.Timber

val REQUEST_WATCH = 13
val REQUEST_TERMS = 16

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Passed as the listener to MyDownloadsAdapter, so every row action on the list lands in the
 * overridden methods below.
 */
class MyDownloadsFragment : Fragment(), MyDownloadsAdapter.EventListener {
    /**
     * Filled from the fragment arguments in onCreate.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onActivityCreated; openVideo, the cast progress listener and the remote-media
     * helpers all need it, so they must not run before that point.
     */
    private lateinit var viewModel: DownloadsModel
    var adapter: MyDownloadsAdapter? = null
    var receiver: BroadcastReceiver? = null
    /**
     * Runs openVideo's work after a 250 ms delay. onStop clears its queue, so a tap made just
     * before the screen stops launches nothing.
     */
    var handler: Handler = Handler()
    var handlerTV: Handler = Handler()
    /**
     * The result depends on the terms flags and the playback target. The terms path loops back
     * here through onActivityResult, and the TV-code path loops back with askNewTVCode false.
     */
    override fun openVideo(item: DownloadRecyclerItem, askNewTVCode: Boolean) {
        // The gate opens the terms screen in two cases: a logged-in user whose terms_accepted is
        // not true, or no user at all with UserPref.termsAccepted false. A logged-in user with
        // terms_accepted true skips it, whatever termsAccepted holds.
        if ((UserPref.activeUser == null || UserPref.activeUser?.terms_accepted != true) && (UserPref.activeUser != null || !UserPref.termsAccepted)
        ) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult under REQUEST_TERMS with the same "lesson" extra.
            startActivityForResult(
                Intent(activity, TermsActivity::class.java).putExtra("lesson", Lesson(
                    name = item?.downloadItem?.lesson_name,
                    file = item?.downloadItem?.file,
                    youtube_id = item?.downloadItem?.youtube_id,
                    lesson_id = item?.downloadItem?.lesson_id,
                    id = item?.downloadItem?.lesson_id,
                    grouplesson_id = item?.downloadItem?.grouplesson_id,
                    thumb = item?.downloadItem?.lesson_thumb
                )), REQUEST_TERMS
            )
        } else {
            // Exactly one of three targets is chosen, in this order: a connected Cast session,
            // then a non-empty stored TV key, then the phone's full-screen player.
            handler.postDelayed({
                val item2 = item?.downloadItem

                // Casting is only possible with a file URL, since buildMediaInfo builds the remote
                // media from item.file. Without one, the user can drop the session and watch
                // locally instead.
                if (mCastSession?.isConnected == true) {
                    if (item2?.file == null) {
                        AlertDialog.Builder(activity as Context)
                            .setTitle("Streaming não disponível para este vídeo")
                            .setMessage("Desconecte-se do Chromecast para assistir")
                            .setPositiveButton("Desconectar e assistir") { _, _ ->
                                CastContext.getSharedInstance(activity as Context).sessionManager?.endCurrentSession(true)
                                // Started from the activity, so request 12 is delivered to the
                                // hosting activity, not to this fragment's onActivityResult.
                                activity?.startActivityForResult<VideoFullScreenActivity>(
                                    12,
                                    "lesson" to Lesson(
                                        thumb = item?.downloadItem?.lesson_thumb,
                                        name = item?.downloadItem?.lesson_name,
                                        file = item?.downloadItem?.file,
                                        lesson_id = item?.downloadItem?.lesson_id,
                                        id = item?.downloadItem?.lesson_id,
                                        grouplesson_id = item?.downloadItem?.grouplesson_id
                                    )
                                )
                            }
                            .setNegativeButton("Cancelar") { dialog, whichButton ->
                            }.show()
                    } else {
                        // Sends the file to the receiver and attaches the progress listener.
                        loadRemoteMedia(item = item2)
                    }
                } else if (!UserPref.connectionTV_key.isNullOrEmpty()) {
                    // false means the caller already confirmed the TV, as after CastTVActivity
                    // returns, so the video plays on the stored key without asking.
                    if (!askNewTVCode) {
                        viewModel.playOnTV(
                            UserPref.connectionTV_key.toString(),
                            Lesson(
                                id = item2?.lesson_id,
                                youtube_id = item2?.youtube_id
                            )
                        )
                        // Leaves the delayed runnable, so the choice dialog below is not shown.
                        return@postDelayed
                    }

                    // Offers three choices: play on the stored TV, enter a new TV code, or watch
                    // on the phone.
                    var dialog1: AlertDialog =
                        AlertDialog.Builder(requireContext())
                            .setTitle("Você está conectado a uma Smart TV - ${UserPref.connectionTV_key}")
                            .setMessage("Onde deseja reproduzir o vídeo?")
                            .setPositiveButton("Assistir na TV") { _, _ ->
                                viewModel.playOnTV(
                                    UserPref.connectionTV_key.toString(),
                                    Lesson(
                                        id = item?.downloadItem?.lesson_id,
                                        youtube_id = item?.downloadItem?.youtube_id
                                    )
                                )
                                // Marks the lesson as seen in the local download store. The !!
                                // throws if the row has no lesson_id.
                                val downloadManager = MyDownloadManager.getInstance(requireContext())
                                downloadManager.updateSeen(lesson_id = item?.downloadItem?.lesson_id!!)
                            }
                            .setNeutralButton("Tenho um novo código") { _, _ ->
                                val intent = Intent(requireActivity(), CastTVActivity::class.java)
                                // The whole row is passed on. onActivityResult reads a
                                // DownloadRecyclerItem back under the same key and replays it with
                                // askNewTVCode false.
                                intent.putExtra("downloadItem", item)
                                startActivityForResult(intent, REQUEST_TV_CODE)
                            }
                            .setNegativeButton("Assistir no celular") { _, _ ->
                                UserPref.connectionTV_key = null
                                activity?.startActivityForResult<VideoFullScreenActivity>(
                                    12,
                                    "lesson" to Lesson(
                                        thumb = item?.downloadItem?.lesson_thumb,
                                        name = item?.downloadItem?.lesson_name,
                                        file = item?.downloadItem?.file,
                                        lesson_id = item?.downloadItem?.lesson_id,
                                        id = item?.downloadItem?.lesson_id,
                                        grouplesson_id = item?.downloadItem?.grouplesson_id
                                    )
                                )
                            }.create()

                    // Button styling is applied in the show listener because AlertDialog buttons
                    // only exist once the dialog has been shown.
                    dialog1.setOnShowListener {
                        dialog1.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                        dialog1.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                        dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                        dialog1.getButton(AlertDialog.BUTTON_NEUTRAL)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        dialog1.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    }
                    dialog1.show()
                } else {
                    // No Cast session and no TV key: play on the device.
                    activity?.startActivityForResult<VideoFullScreenActivity>(
                        12,
                        "lesson" to Lesson(
                            thumb = item2?.lesson_thumb,
                            name = item2?.lesson_name,
                            file = item2?.file,
                            lesson_id = item2?.lesson_id,
                            id = item2?.lesson_id,
                            grouplesson_id = item2?.grouplesson_id
                        )
                    )
                }
            }, 250)
        }
    }

    /**
     * Opens HTML lessons. The extra key here is "Lesson" with a capital L, unlike the "lesson" key
     * used for the video and terms screens.
     */
    override fun openHtml(item: DownloadRecyclerItem) {
        startActivity(
            Intent(activity, LessonHtmlActivity::class.java).putExtra(
                "Lesson", Lesson(
                    lesson_id = item?.downloadItem?.lesson_id,
                    grouplesson_id = item?.downloadItem?.grouplesson_id,
                    thumb = item?.downloadItem?.lesson_thumb,
                    name = item?.downloadItem?.lesson_name,
                    html = item?.downloadItem?.html,
                    lesson_short_desc = item?.downloadItem?.lesson_short_desc,
                    youtube_id = item?.downloadItem?.youtube_id,
                    type = item?.downloadItem?.type
                )
            )
        )
    }

    /**
     * Needs the inflated view, so it is called from onViewCreated. Both back buttons close the
     * whole hosting activity.
     */
    fun setListeners(){
        requireView().backBtn.setOnClickListener { requireActivity().finish() }
        requireView().backBtn2.setOnClickListener { requireActivity().finish() }
    }

    override fun openFiles(item: DownloadRecyclerItem) {
        // A file name without an extension is opened as "application/pdf"; otherwise the MIME type
        // is looked up from the extension, falling back to "application/" plus the extension.
        val ext = item?.downloadItem?.fileName?.fileExt() ?: ""
        // Example: "notes.DOCX" gives "DOCX", which is lowercased to "docx" for the lookup. If
        // fileExt yields nothing or fileName is null, the type becomes "pdf".
        val newType = if (ext.isNullOrEmpty()) "pdf" else ext

        // The file is expected directly inside the download folder, and the path is the two
        // strings joined as-is.
        val videoPath = MyDownloadManager.getInstance(requireContext()).getVideoPath()
        val path = videoPath + item?.downloadItem?.fileName
        val file = File(path)
        // The authority must match the FileProvider declared for packageName + ".provider".
        // getUriForFile rejects files outside the paths that provider is configured for.
        val pathUri =
            FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".provider", file
            )

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(pathUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(newType.toLowerCase()) ?: "application/$newType")

        // Without this grant the viewer app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // When no installed app handles the type, startActivity throws and a snackbar names the
        // type instead.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Snackbar.make(
                (requireView().emptyLL)!!,
                "Nenhum aplicativo para $newType encontrado",
                Snackbar.LENGTH_SHORT
            ).apply { view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorError)) }.show()
        }
    }

    override fun deleteDownload(item: DownloadRecyclerItem) {
        val isPdf = if (item?.downloadItem?.type != null &&
                item.downloadItem?.type.equals("file", true)) {
               true

        } else {
               false

        }

        // Asks for confirmation. On "Sim" the manager removes the download, then setData rebuilds
        // the list so the row disappears at once.
        AlertDialog.Builder(activity as FragmentActivity)
            .setTitle("Tem certeza que deseja deletar esse arquivo?")
            .setPositiveButton("Sim") { _, _ ->
                MyDownloadManager.getInstance(activity as Context)
                    .deleteDownload(item?.downloadItem)
                setData()
            }.setNegativeButton("Não") { dialog, whichButton ->
            }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same model survives configuration changes. Registering
        // it as a lifecycle observer lets it react to this fragment's lifecycle events.
        viewModel = ViewModelProviders.of(this)[DownloadsModel::class.java]
        lifecycle.addObserver(viewModel)

        // The host must be a BaseActivity, otherwise these casts throw ClassCastException.
        mCastSession = (activity as BaseActivity).mCastSession
        mCastContext = (activity as BaseActivity).mCastContext

        //cast
        progressListener =
            RemoteMediaClient.ProgressListener { progressMs, durationMs ->
                val perc = progressMs.toFloat() / durationMs
                // Example: progressMs 85000 and durationMs 100000 give 0.85, so seen is sent with
                // 100 seconds. With durationMs 0 and any progress, the float division gives
                // Infinity, which also passes the check.
                if (perc > 0.80) {
                    //80% assistido
                    Timber.d("video finishing")
                    //se n tiver logado, não prossegue
                    if (UserPref.auth == null || viewModel.seen || mSelectedMedia?.lesson_seen == true) return@ProgressListener

                    Timber.d("video send seen")
                    // The second value is the duration in whole seconds, truncated by integer
                    // division.
                    viewModel.seen(
                        mSelectedMedia?.lesson_id,
                        SeenRequest(
                            100,
                            durationMs / 1000
                        )
                    )
                    // Redraws the rows so a changed seen state can show.
                    adapter?.notifyDataSetChanged()
                }
            }

        // A failed TV connection drops the stored key, so the next tap falls through to the Cast
        // or phone branch.
        viewModel.playOnTVObserver.observe(viewLifecycleOwner, Observer { data ->
            if (data?.con == false) {
                UserPref.connectionTV_key = null
                Snackbar.make(
                    (requireView().recycler)!!,
                    "Não foi possível reproduzir na TV",
                    Snackbar.LENGTH_SHORT
                ).apply { view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorGrayLight)) }.show()

                handlerTV.postDelayed({

                }, 1000)
            }
        })


        //actions
        viewModel.playOnTVState.observe(viewLifecycleOwner, Observer { data ->
            when (data) {
                ViewModelState.SUCCESS -> {
                    Snackbar.make(
                        (requireView().recycler)!!,
                        "Reproduzindo na TV...",
                        Snackbar.LENGTH_SHORT
                    ).apply { view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorAccent)) }.show()
                }
                ViewModelState.ERROR -> {
                    Snackbar.make(
                        (requireView().recycler)!!,
                        "Não foi possível reproduzir na TV",
                        Snackbar.LENGTH_SHORT
                    ).apply { view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorGrayLight)) }.show()
                }
            }
        })

        // Registered in onResume and unregistered in onStop, so updates arrive only while the
        // screen is visible. The action is compared case-insensitively.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                //update ui
                if (intent?.action.equals("status", true)) {
                    setData()
                }
            }
        }

        //adapters
        adapter = MyDownloadsAdapter(activity as Context, arrayListOf(), this)
        // Vertical list holding product header rows and lesson rows.
        val layoutManager = LinearLayoutManager(activity as Context, RecyclerView.VERTICAL, false)
        requireView().recycler.layoutManager = layoutManager
        requireView().recycler.adapter = adapter

        // Fills the list once on creation; onResume fills it again.
        setData()
    }

    /**
     * Builds the rows in two passes. First it keeps completed downloads whose file exists on disk,
     * or that are HTML lessons. Then it adds one HEADER per product_id, followed by that product's
     * ITEM rows grouped by grouplesson_id.
     */
    fun setData(){
        val groups = arrayListOf<DownloadRecyclerItem>()
        val videos = arrayListOf<DownloadItem>()

        val db = MyDownloadManager.getInstance(activity as Context)
        val downloads = db.getAllCompleted()
        Timber.d("total downloads size ${downloads.size}")
        // Uses the VIDEO_PATH property, whereas openFiles builds its path from getVideoPath().
        // Both must point at the same folder for listed rows to open.
        var filtered = downloads.filter { it ->
                val file = File(
                    MyDownloadManager.getInstance(requireContext()).VIDEO_PATH + it?.fileName
                )
                // HTML lessons have no local file, so they are kept even when nothing exists at
                // that path.
                return@filter file.exists() || it.type.equals(Lesson.MEDIA_TYPE_HTML, true)
            }

        // groupBy keeps the order in which keys first appear. Example: A(p1,g1), B(p2,g1),
        // C(p1,g2), D(p1,g1) gives the rows header p1, A, D, C, then header p2, B.
        var grouped = filtered.groupBy { it.product_id }

        for ((_, resulte) in grouped.iterator()) {
            groups.add(
                DownloadRecyclerItem(
                    DownloadItem(
                    product_name = resulte[0].product_name
                ), type = HEADER))

            var grouped2 = resulte.groupBy { it.grouplesson_id }

            for ((_, resulte2) in grouped2.iterator()) {
                videos.addAll(resulte2)
                resulte2.forEach {
                    groups.add(DownloadRecyclerItem(it, type = ITEM))
                }
            }
        }

        // The list is updated even with no rows, so a deleted last row leaves the screen.
        adapter?.updateList(groups)
        // Swaps between the empty-state layout and the list.
        if (groups.isEmpty()){
            requireView().emptyLL.visibility = View.VISIBLE
            requireView().main.visibility = View.GONE
        }else{
            requireView().emptyLL.visibility = View.GONE
            requireView().main.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        // Drops any openVideo runnable still waiting on its 250 ms delay.
        handler.removeCallbacksAndMessages(null)
        // unregisterReceiver throws if the receiver is not registered, as after a second stop, so
        // that exception is swallowed.
        try {
            activity?.unregisterReceiver(receiver)
        }catch (e: Exception){}
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // A pause without a stop left it registered: registering it again would deliver twice.
        try { activity?.unregisterReceiver(receiver) } catch (e: Exception) { }

        //cast
        mCastSession = (activity as BaseActivity).mCastSession
        // Asks the activity to rebuild its options menu.
        activity?.invalidateOptionsMenu()

        val filter = IntentFilter()
        filter.addAction("status")
        activity?.registerAppReceiver(receiver, filter)

        // Refreshes rows in case downloads finished or were removed while the screen was hidden.
        setData()

        // Re-attaches the progress listener to whatever is already playing on the receiver.
        getCurrentRemoteMedia()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("activity result download")

        // The terms screen returns the lesson it was given. The download row is rebuilt with
        // lesson_id taken from id, which openVideo filled with the same lesson_id.
        if (requestCode == REQUEST_TERMS && resultCode == Activity.RESULT_OK) {
            val item = data?.getParcelableExtra<Lesson>("lesson")

            if (item != null) {
                val it = DownloadItem(
                    grouplesson_id = item.grouplesson_id,
                    lesson_id = item.id,
                    youtube_id = item.youtube_id,
                    file = item.file,
                    product_name = item.product_name,
                    lesson_name = item.name,
                    lesson_thumb = item.thumb,
                    lesson_seen = item.lesson_seen
                )

                // Runs the terms gate again. If the terms flags are still not set, the terms
                // screen opens once more.
                openVideo(DownloadRecyclerItem(it, type = ITEM))
            }
        }
        // After a new TV code is entered, the video plays on the TV straight away, skipping the
        // choice dialog.
        if (requestCode == REQUEST_TV_CODE && resultCode == Activity.RESULT_OK) {
            val item = data?.getParcelableExtra<DownloadRecyclerItem>("downloadItem")
            if (item != null)
                openVideo(item, false)
        }
    }

    /**
     * position is not read. The progress listener is removed before being added so it is
     * registered only once, with 2000 ms updates, and playback always starts at 0.
     */
    private fun loadRemoteMedia(position: Int = 0, autoPlay: Boolean = true, item: DownloadItem?) {
        if (mCastSession == null) {
            return
        }

        viewModel.seen = false

        // Set before the file check, so the progress listener refers to this item even when
        // nothing is loaded.
        mSelectedMedia = item
        if (item?.file == null) {
            return
        }

        remoteMediaClient = mCastSession?.remoteMediaClient ?: return
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }

        remoteMediaClient?.load(MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo(item))
                .setAutoplay(autoPlay)
                .setCurrentTime(0).build())
    }

    /**
     * Requires a non-null lesson_id, grouplesson_id and file: each !! throws otherwise. The two
     * ids are stored in the metadata so getCurrentRemoteMedia can read them back from the
     * receiver.
     */
    private fun buildMediaInfo(item: DownloadItem?): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "${item?.product_name}")
        movieMetadata.putString(MediaMetadata.KEY_TITLE, "${item?.lesson_name}")
        movieMetadata.addImage(WebImage(Uri.parse(item?.lesson_thumb)))
        movieMetadata.addImage(WebImage(Uri.parse(item?.lesson_thumb)))
        movieMetadata.putInt("lesson_id", item?.lesson_id!!)
        movieMetadata.putInt("grouplesson_id", item!!.grouplesson_id!!)

        return MediaInfo.Builder(item.file!!)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(movieMetadata)
                .build()
    }

    /**
     * Recovers the playing lesson from the metadata keys set by buildMediaInfo. lesson_seen stays
     * unset, so only the login check and viewModel.seen can stop the seen report.
     */
    fun getCurrentRemoteMedia() {
        viewModel.seen = false

        // Returns without touching mSelectedMedia or the listener when no session exists.
        remoteMediaClient = mCastSession?.remoteMediaClient ?: return
        mSelectedMedia = DownloadItem(
            lesson_id = remoteMediaClient?.mediaInfo?.metadata?.getInt("lesson_id"),
            grouplesson_id = remoteMediaClient?.mediaInfo?.metadata?.getInt("grouplesson_id")
        )
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }

        Timber.d("lesson playing = ${mSelectedMedia?.lesson_id}")
    }

    /**
     * Detaches the listener so the remote client no longer calls into this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        super.onDestroy()
    }

    companion object {
        /**
         * Stores both values in the arguments bundle, which the system restores when it recreates
         * the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyDownloadsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Copied from BaseActivity in onActivityCreated, and the session again in onResume.
     */
    var mCastSession: CastSession? = null
    var mCastContext: CastContext? = null
    /**
     * The lesson the cast progress listener reports as seen.
     */
    private var mSelectedMedia: DownloadItem? = null
    var remoteMediaClient: RemoteMediaClient? = null
    /**
     * Created in onActivityCreated, and attached to remoteMediaClient by loadRemoteMedia and
     * getCurrentRemoteMedia.
     */
    var progressListener: RemoteMediaClient.ProgressListener? = null
}
