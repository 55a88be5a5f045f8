package app.listeners

import com.callalio.common.bean.PaperDetailResponse
import com.callalio.paper.fragment.PaperDetailFragment
import app.network2.BaseApiCallback
import io.reactivex.SingleEmitter

/** The detail of a paper of the user's own bank: handed on as PaperDetailCallback2 hands on a public paper. */
class PaperDetailAuthCallback(
    fragment: PaperDetailFragment,
    callback: SingleEmitter<PaperDetailResponse>
) : BaseApiCallback() {
    private val paper = PaperDetailCallback2(callback, fragment)

    override fun onSuccess(response: Any) = paper.onSuccess(response)

    public override fun showToast(s: String) = paper.showToast(s)
}
