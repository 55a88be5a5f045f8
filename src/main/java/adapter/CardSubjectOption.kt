/*
 * Routes click events from list rows, dialogs and fragments to one of many small handlers, chosen
 * by the integer type fixed at construction. Each branch casts first and second to the types it
 * expects, so creating a listener with a type and values that do not match throws
 * ClassCastException on the first click. Every branch reports the click to DataAutoTrackHelper
 * after its casts and before doing its own work. Some branches write back into shared state
 * (selection flags, Ref boxes, adapter callbacks) that the owning adapter or dialog reads later.
 */
package adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper
import com.callalio.common.activity.WebActivity
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.MyOrderBean
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.QuesDiff
import com.callalio.common.bean.QuesListItem
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.score.ScoreCommodityBean
import com.callalio.common.bean.score.SharePramsBean
import com.callalio.common.dialog.ImageViewerDialog
import com.callalio.common.dialog.KnowledgeDetailDialog
import com.callalio.common.view.CommonAnswerInfo
import com.callalio.homework.bean.SheetDetailBean
import com.callalio.homework.fragment.StuAnsDetailSheetFragment
import com.callalio.main.bean.HomeworkListDataBean
import com.callalio.main.bean.MonthInfoBean
import com.callalio.main.dialog.EditQuesTypeDialog
import com.callalio.main.dialog.SaveBasketDialog
import com.callalio.paper.activity.EliteCatalogueActivity
import com.callalio.paper.bean.SearchRecommendBean
import com.callalio.paper.fragment.EliteDetailFragment

import kotlin.jvm.internal.Ref

import toast.ToastUtil2

import app.loading.LoadingDialogs

import app.ui.adapter.MemberAdapter
import app.ui.adapter.MemberAdapter2

import app.ui.click.MessageDialogBuilder.DefaultTwoButtonMessageBinder
import app.ui.click.OneButtonMessageBinder
import app.ui.click.WeChatShareAction
import app.ui.click.NoOpAction
import share.ShareHelper
import app.ui.click.QrCodeSaver

import app.playback.ArrayScanner
import app.member.isSelected
import app.playback.ImageSaver
import app.playback.ContextDialog
import util.getBaseActivity
import util.showToast

import app.util8.PrefsHelper

import app.adapter.ClassAdapter

import app.ui3.MemberActivityRouteProvider
import app.ui3.DefaultValueProvider

import home.HomeworkListAdapter
import app.adapter2.HomeChildAdapter

import app.adapter3.CommodityAdapter

import app.adapter4.SearchRecommendAdapter
import app.adapter4.QuesListAdapter

/**
 * Click listener shared by several views: [type] selects the handler,
 * [first] and [second] are the values that handler works on.
 */
class CardSubjectOption(
    val first: Any?,
    val second: Any?,
    val type: Int,
) : View.OnClickListener {

    /**
     * Puts the holder in first and the adapter in second, the reverse of the parameter order,
     * because branch 16 reads first as the BaseViewHolder and second as the QuesListAdapter.
     */
    constructor(adapter: QuesListAdapter, holder: BaseViewHolder) : this(
        holder,
        adapter,
        type = 16,
    )

    /**
     * Any type without its own branch, including numbers above 18 or below 0, falls to the else
     * branch, which expects an EliteDetailFragment and a RetrofitBaseBean.
     */
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val holder: BaseViewHolder = this.first as BaseViewHolder
                val adapter = this.second as BaseQuickAdapter<*, *>
                DataAutoTrackHelper.trackViewOnClick(view)
                // A position of -1 means the holder is no longer bound, so the click is dropped.
                // The item listener gets the position minus one when a header exists: a bound
                // position of 5 with a header reports item 4, and without one it reports 5.
                val position: Int = holder.getBindingAdapterPosition()
                if (position != -1) {
                    val headerCount: Int = if (adapter.hasHeaderLayout()) 1 else 0
                    adapter.getOnItemClickListener()?.onItemClick(adapter, view, (position - headerCount))
                }
            }

            1 -> {
                val adapter: MemberAdapter = this.first as MemberAdapter
                val member: MemberResponse.MemberBean = this.second as MemberResponse.MemberBean
                DataAutoTrackHelper.trackViewOnClick(view)
                // Clears every member before marking the clicked one, so at most one member stays
                // selected. notifyDataSetChanged redraws all rows so the old selection's highlight
                // disappears.
                for (element in adapter.members) {
                    element.isSelected = false
                }
                member.isSelected = true
                adapter.notifyDataSetChanged()
                adapter.onMemberSelected.invoke(member)
            }

            2 -> {
                val adapter: MemberAdapter2 = this.first as MemberAdapter2
                val member: MemberResponse.MemberBean = this.second as MemberResponse.MemberBean
                DataAutoTrackHelper.trackViewOnClick(view)
                // Same single-selection rule as branch 1, but the result goes to MemberAdapter2's
                // onItemClick callback.
                for (element in adapter.members) {
                    element.isSelected = false
                }
                member.isSelected = true
                adapter.notifyDataSetChanged()
                adapter.onItemClick.invoke(member)
            }

            3 -> {
                val dialog: MessageDialog? = this.first as MessageDialog?
                val binder: OneButtonMessageBinder = this.second as OneButtonMessageBinder
                DataAutoTrackHelper.trackViewOnClick(view)
                // The dialog may be null. The binder callback still runs after the dismiss, and
                // only if it is set.
                dialog?.dismiss()
                binder.callback?.invoke()
            }

            4 -> {
                val qrCodeSaver: QrCodeSaver = this.first as QrCodeSaver
                val imageView: ImageView = this.second as ImageView
                DataAutoTrackHelper.trackViewOnClick(view)
                // Nothing happens unless the saver's isSaved flag is set. The image view must hold
                // a BitmapDrawable, or the cast on the next lines throws.
                if (qrCodeSaver.isSaved) {
                    val drawable: Drawable = imageView.getDrawable()
                    val bitmap: Bitmap = (drawable as BitmapDrawable).getBitmap()
                    val saverContext: Context? = qrCodeSaver.context
                    val permissions: Array<String> = arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    // The saver's context must be an Activity for the permission check. If either
                    // storage permission is missing, a two-button dialog is shown instead of
                    // saving.
                    if (ArrayScanner.hasPermissions(saverContext as Activity, permissions)) {
                        // The save and the launch happen only when wxApi reports its app as
                        // installed. Otherwise a toast is shown and nothing is written to storage.
                        if (BaseApplication.wxApi().isWXAppInstalled()) {
                            val wechatContext: Context? = qrCodeSaver.context
                            if (wechatContext != null) {
                                // Below Android Q (API 29) the bitmap goes through
                                // saveBitmapToGallery. From Q on, saveBitmap is used, and any
                                // exception it throws is sent to CrashReport instead of crashing
                                // the click.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    ImageSaver.INSTANCE.saveBitmapToGallery(wechatContext, null, "score_wechat_qrcode", bitmap)
                                } else {
                                    try {
                                        ImageSaver.INSTANCE.saveBitmap(wechatContext, null, "score_wechat_qrcode", bitmap)
                                    } catch (e: Exception) {
                                        CrashReport.postCatchedException(e)
                                    }
                                }
                                // Open WeChat's scanner entry so the saved QR code can be picked
                                val intent = Intent()
                                intent.setComponent(
                                    ComponentName(
                                        "com.tencent.mm",
                                        "com.tencent.mm.ui.LauncherUI"
                                    )
                                )
                                // Explicit component plus the scanner-shortcut extra. NEW_TASK is
                                // set because the start may come from a non-Activity context, and
                                // CLEAR_TOP reuses an existing instance of that activity.
                                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.setAction("android.intent.action.VIEW")
                                try {
                                    // If the component cannot be resolved,
                                    // ActivityNotFoundException is caught and a toast is shown, so
                                    // the click never crashes here.
                                    wechatContext.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    ToastUtil2.toast("无法启动微信，请确保微信已安装。")
                                }
                            }
                        } else {
                            ToastUtil2.toast("您还未安装微信客户端")
                        }
                    } else {
                        // Title and message come from string resources. The confirm button gets
                        // WeChatShareAction with the saver and the bitmap, so the share can
                        // continue from the dialog. Cancel uses NoOpAction.
                        val dialogContext: Context? = qrCodeSaver.context
                        if (dialogContext != null) {
                            val title: String = dialogContext.getString(2131820770)
                            val message: String = dialogContext.getString(2131820788)
                            val cancelAction: NoOpAction = NoOpAction
                            val confirmAction: WeChatShareAction = WeChatShareAction(qrCodeSaver, bitmap)
                            // Errors while building or showing the dialog are reported to
                            // CrashReport rather than thrown.
                            try {
                                val dialog: MessageDialog? = MessageDialog.build(
                                    DefaultTwoButtonMessageBinder(
                                        title = title,
                                        message = message,
                                        leftText = "取消",
                                        leftCallback = cancelAction,
                                        rightText = "确定",
                                        rightCallback = confirmAction,
                                        centered = true
                                    )
                                )
                                dialog?.show()
                            } catch (e: Exception) {
                                CrashReport.postCatchedException(e)
                            }
                        }
                    }
                }
            }

            5 -> {
                val shareHelper: ShareHelper = this.first as ShareHelper
                val itemView: View = this.second as View
                DataAutoTrackHelper.trackViewOnClick(view)
                // Does nothing while the helper has no activity, because the clipboard service and
                // the toast below both need it.
                if (shareHelper.getActivity() != null) {
                    val shareData: SharePramsBean? = shareHelper.shareData
                    val copied: Boolean
                    // A null shareData means the share parameters have not arrived yet. In that
                    // case nothing is copied and the copied flag stays false.
                    if (shareData == null) {
                        copied = false
                    } else {
                        // The clipboard gets the prefix text joined directly to the link, with no
                        // separator added.
                        val shareText: String = shareData.preFixText + shareData.shareLink
                        val systemService: Any? = shareHelper.getActivity()!!.getSystemService("clipboard")
                        (systemService as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                null as CharSequence?,
                                shareText
                            )
                        )
                        // The share task is reported only after a successful copy, never on the
                        // missing-parameters path.
                        shareHelper.reportShareTask()
                        val activity: BaseActivity? = shareHelper.getActivity()
                        showToast(activity!!, "复制成功")
                        copied = true
                    }

                    // When nothing was copied, the user is asked to retry, and requestShareParams
                    // is called so that a later click can find shareData filled in.
                    if (!copied) {
                        val context: Context = itemView.getContext()
                        showToast(context, "正在获取参数，请稍后重试")
                        shareHelper.requestShareParams()
                    }
                }
            }

            6 -> {
                val info: CommonAnswerInfo = this.first as CommonAnswerInfo
                // The image address sits in a Ref.ObjectRef shared with the code that built this
                // listener, so element is read at click time and reflects the latest value stored
                // into it.
                val imgRef: Ref.ObjectRef<String> = this.second as Ref.ObjectRef<String>
                DataAutoTrackHelper.trackViewOnClick(view)
                // The LOGGED_IN preference, defaulting to false, is checked first. Logged-out
                // users go to startVerifyLogin. Logged-in users are then split on info.vip.
                if (PrefsHelper.getBoolean2("LOGGED_IN", false)) {
                    if (!info.vip) {
                        val confirmAction: MemberActivityRouteProvider = MemberActivityRouteProvider
                        val cancelAction: DefaultValueProvider = DefaultValueProvider
                        // A safe cast: when the info view's context is not a FragmentActivity, the
                        // dialog is shown with the plain show() overload instead of
                        // show(activity).
                        val activity: FragmentActivity? = info.getContext() as? FragmentActivity
                        try {
                            val binder = DefaultTwoButtonMessageBinder(
                                title = "",
                                message = "很抱歉，您当前为普通用户，升级会员或开通e卷通高端后可查看使用知识点解读哦~",
                                leftText = "取消",
                                leftCallback = cancelAction,
                                rightText = "立即升级",
                                rightCallback = confirmAction,
                                centered = false
                            )
                            // The left button maps to DefaultValueProvider and the right, upgrade
                            // button maps to MemberActivityRouteProvider. Any exception is sent to
                            // CrashReport.
                            val dialog: MessageDialog? = MessageDialog.build(binder)
                            if (activity == null) {
                                dialog?.show()
                            } else {
                                dialog?.show(activity)
                            }
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(e)
                        }
                    } else {
                        val img: String = imgRef.element as String
                        val context: Context = info.getContext()
                        // getBaseActivity resolves the hosting activity from the view context. If
                        // it or its fragment manager is null, the detail dialog is silently
                        // skipped.
                        val activity: FragmentActivity? = getBaseActivity(context)
                        if (activity != null) {
                            val supportFragmentManager: FragmentManager? = activity.getSupportFragmentManager()
                            if (supportFragmentManager != null) {
                                val transaction = supportFragmentManager.beginTransaction()
                                val bundle = Bundle()
                                val dialog = KnowledgeDetailDialog()
                                // KnowledgeDetailDialog reads the image from this argument key, so
                                // the key has to match what that dialog looks up.
                                bundle.putString("KNOWLEDGE_DETAIL_IMG", img)
                                dialog.setArguments(bundle)
                                dialog.show(transaction, null as String?)
                            }
                        }
                    }
                } else {
                    val context: Context = info.getContext()
                    val activity: BaseActivity? = getBaseActivity(context)
                    if (activity != null) {
                        activity.startVerifyLogin()
                    }
                }
            }

            7 -> {
                val classBean: ClassBean = this.first as ClassBean
                val adapter: ClassAdapter = this.second as ClassAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                // Toggles only this class's flag, so several classes can be selected at once,
                // unlike the single-selection member branches. onClassSelected is optional and may
                // be null.
                classBean.isSelected = !classBean.isSelected
                adapter.notifyDataSetChanged()
                adapter.onClassSelected?.invoke()
            }

            8 -> {
                val fragment: StuAnsDetailSheetFragment = this.first as StuAnsDetailSheetFragment
                val sheetBean: SheetDetailBean = this.second as SheetDetailBean
                DataAutoTrackHelper.trackViewOnClick(view)
                // Collects every image URL of the sheet, nulls included, into an ArrayList,
                // because putSerializable needs a Serializable list. The viewer reads it under
                // urlList.
                val urlList = ArrayList<String?>()
                val imageUrls = sheetBean.imageList.map { it.imgUrl }
                urlList.addAll(imageUrls)
                val bundle = Bundle()
                bundle.putSerializable("urlList", urlList)
                val dialog = ImageViewerDialog()
                dialog.setArguments(bundle)
                // The viewer is shown through the fragment's child fragment manager, so its
                // lifetime follows StuAnsDetailSheetFragment, and it is tagged with an empty
                // string.
                dialog.show(fragment.getChildFragmentManager().beginTransaction(), "")
            }

            9 -> {
                val itemView: View = this.first as View
                val monthInfo: MonthInfoBean = this.second as MonthInfoBean
                DataAutoTrackHelper.trackViewOnClick(view)
                val context: Context = itemView.getContext()
                val contextDialog = ContextDialog(context, null)
                // Always opens the link at index 2, so linkInfos must hold at least three entries.
                // A null URL at that index is skipped.
                val url: String? = monthInfo.linkInfos[2].url
                if (url != null) {
                    contextDialog.openUrl(url)
                }
            }

            10 -> {
                val currentType: Ref.IntRef = this.first as Ref.IntRef
                val adapter = this.second as HomeChildAdapter<*>
                DataAutoTrackHelper.trackViewOnClick(view)
                // Writes 1 into the shared IntRef before notifying the adapter, so whoever holds
                // the same Ref sees tab 1 as current even when onTabSelected is null.
                currentType.element = 1
                val onTabSelected = adapter.onTabSelected
                if (onTabSelected != null) {
                    onTabSelected.invoke(1)
                }
            }

            11 -> {
                val adapter: HomeworkListAdapter = this.first as HomeworkListAdapter
                val homework: HomeworkListDataBean = this.second as HomeworkListDataBean
                DataAutoTrackHelper.trackViewOnClick(view)
                // Hands the homework item to the adapter callback with the fixed code 2, which the
                // callback uses to tell this click apart from its other callers.
                adapter.onItemClick.invoke(homework, 2)
            }

            12 -> {
                val dialog: EditQuesTypeDialog = this.first as EditQuesTypeDialog
                val targetView: View = this.second as View
                DataAutoTrackHelper.trackViewOnClick(view)
                // Switches the dialog's mode for the target view, always passing false as the
                // second argument.
                dialog.switchMode(targetView, false)
            }

            13 -> {
                val dialog: SaveBasketDialog = this.first as SaveBasketDialog
                val nameInput: EditText = this.second as EditText
                DataAutoTrackHelper.trackViewOnClick(view)
                // The whole handler is skipped when no save listener is set, so the dialog then
                // stays open.
                if (dialog.listener != null) {
                    val name: String = nameInput.getText().toString().trim()
                    // A name that is empty after trimming shows a resource message through
                    // LoadingDialogs and returns early, leaving the dialog open so the user can
                    // type a name. hostContext must be an AppCompatActivity.
                    if (name.length == 0) {
                        val activity: AppCompatActivity = dialog.hostContext as AppCompatActivity
                        val context: Context = dialog.hostContext!!
                        LoadingDialogs.showMessage(activity, context.getString(2131820986), 1)
                        return
                    }

                    // On page 1, selectedId is cleared, so onSave receives a null id there. On
                    // other pages, the chosen id is passed through.
                    if (dialog.pageNumber == 1) {
                        dialog.selectedId = null
                    }

                    val listener: SaveBasketDialog.SaveListener? = dialog.listener
                    // The trimmed name is passed on, so "  box " is saved as "box". The dialog is
                    // dismissed only after the listener returns.
                    listener!!.onSave(name, dialog.selectedId)
                    dialog.dismiss()
                }
            }

            14 -> {
                val itemView: View = this.first as View
                val order: MyOrderBean = this.second as MyOrderBean
                DataAutoTrackHelper.trackViewOnClick(view)
                // Copies the order number to the clipboard and confirms with a toast. The view's
                // context provides the clipboard service.
                val systemService: Any? = itemView.getContext().getSystemService("clipboard")
                (systemService as ClipboardManager).setText(order.orderNo)
                ToastUtil2.toast("复制成功")
            }

            15 -> {
                val commodity: ScoreCommodityBean = this.first as ScoreCommodityBean
                val adapter: CommodityAdapter = this.second as CommodityAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                // The adapter's click callback runs only when the commodity's enough flag is true.
                // Otherwise a toast is shown and nothing is forwarded.
                if (commodity.enough) {
                    adapter.clickCallback.invoke(commodity)
                } else {
                    ToastUtil2.toast("积分不足")
                }
            }

            16 -> {
                val adapter: QuesListAdapter = this.second as QuesListAdapter
                val holder: BaseViewHolder = this.first as BaseViewHolder
                DataAutoTrackHelper.trackViewOnClick(view)
                // Falls back to 0 when the item has no quesDif or its id is null, so the callback
                // always receives an Int.
                var quesId: Int = 0
                // An unbound holder, at position -1, ends the handler before getItem could be
                // called with an invalid index. The absolute position is used here with no header
                // adjustment, unlike branch 0.
                if (holder.getAbsoluteAdapterPosition() == -1) return
                val quesDif: QuesDiff? = adapter.getItem(holder.getAbsoluteAdapterPosition()).quesDif
                if (quesDif != null) {
                    val id: Int? = quesDif.id
                    if (id != null) {
                        quesId = id
                    }
                }

                val onChildClick = adapter.onChildClick
                if (onChildClick != null) {
                    onChildClick.invoke(holder.getAbsoluteAdapterPosition(), quesId)
                }
            }

            17 -> {
                val itemView: View = this.first as View
                val elite: EliteBean = this.second as EliteBean
                DataAutoTrackHelper.trackViewOnClick(view)
                val context: Context = itemView.getContext()
                // The elite id is converted to its string form because
                // EliteCatalogueActivity.start takes the id as a String.
                val eliteId: String = elite.id.toString()
                EliteCatalogueActivity.start(context, eliteId)
            }

            18 -> {
                val recommend: SearchRecommendBean = this.first as SearchRecommendBean
                val adapter: SearchRecommendAdapter = this.second as SearchRecommendAdapter
                DataAutoTrackHelper.trackViewOnClick(view)
                val url: String? = recommend.url
                // A recommendation without a URL is ignored. The URL is passed only if
                // onKeywordClick is set.
                if (url != null) {
                    adapter.onKeywordClick?.invoke(url)
                }
            }

            else -> {
                val fragment: EliteDetailFragment = this.first as EliteDetailFragment
                val response: RetrofitBaseBean<OperatingResponse> = this.second as RetrofitBaseBean<OperatingResponse>
                DataAutoTrackHelper.trackViewOnClick(view)
                val context: Context = fragment.requireContext()
                // response.data must be non-null and its url must be a String, or this line
                // throws. The page opens with an empty string as the second argument and true as
                // the last.
                val url: String = response.data!!.url as String
                WebActivity.start(context, "", url, true)
            }
        }
    }
}
