package net.zalrorix

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves host names with the system resolver.
 * */
class SystemDnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) { // some systems throw a NullPointerException instead of UnknownHostException
            // Rethrowing as UnknownHostException lets callers that catch only that type handle
            // this too; the original is kept as cause.
            UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }.let { throw it }
        }
    }
}
