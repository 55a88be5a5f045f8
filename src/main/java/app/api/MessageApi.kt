/*
 * Declares the message centre endpoints: a list driven by a query map, types, counts, detail,
 * deletion and marking messages read. Every call, including delete and mark-read, is a GET that
 * carries its arguments in the query string, so ids and catalogId appear in the URL. Ids and
 * catalogId are passed as strings.
 */
package app.api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.message.MessageDetailBean
import com.callalio.common.bean.message.MessageListBean
import com.callalio.common.bean.message.MessageTypeBean

import network.ApiCall

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * getMessageList forwards each map entry as a query parameter, so paging and filter keys come
 * entirely from the caller's map.
 */
interface MessageApi {

    /**
     * 消息列表
     */
    @GET("app-server/v1/message/list")
    fun getMessageList(@QueryMap params: HashMap<String, Any>): ApiCall<RetrofitBaseBean<MessageListBean>>

    /**
     * 消息类型
     */
    @GET("app-server/v1/message/messages_type")
    fun getMessageTypes(): ApiCall<RetrofitBaseBean<List<MessageTypeBean>>>

    /**
     * 删除消息
     * id 消息id
     **/
    @GET("app-server/v1/message/delete_messages")
    fun deleteMessages(@Query("id") id: String): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * 全部标记已读
     * catalogId 消息类型
     **/
    @GET("app-server/v1/message/read_all_messages")
    fun readAllMessages(@Query("catalogId") catalogId: String): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * 标记消息已读
     * id 消息id
     **/
    @GET("app-server/v1/message/read_messages")
    fun readMessages(@Query("id") id: String): ApiCall<RetrofitBaseBean<Boolean>>

    /** deleteMessages and readMessages under the names the message list's row taps call. */
    @GET("app-server/v1/message/delete_messages")
    fun deleteMessage(@Query("id") id: String): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * readMessage and readMessages send identical requests, as do deleteMessage and
     * deleteMessages, so a change to either endpoint path has to be mirrored in both methods.
     */
    @GET("app-server/v1/message/read_messages")
    fun readMessage(@Query("id") id: String): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * 获取消息条数
     * catalogId 消息类型
     */
    @GET("app-server/v1/message/messages_count")
    fun getMessagesCount(@Query("catalogId") catalogId: String): ApiCall<RetrofitBaseBean<Int>>

    /**
     * 消息详情
     * id：消息 ID
     */
    @GET("app-server/v1/message/messages_detail")
    fun getMessageDetail(@Query("id") id: String): ApiCall<RetrofitBaseBean<MessageDetailBean>>


}
