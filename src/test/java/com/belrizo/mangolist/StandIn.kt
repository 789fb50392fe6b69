package com.belrizo.mangolist

import java.net.Socket

/** Starts the AniList stand-in from stubs/ unless one already answers on its port (.ci/run starts one). */
object StandIn {
    private val port = System.getProperty("anilist.stub.port", "8719").toInt()

    private fun answers() = runCatching { Socket("127.0.0.1", port).close() }.isSuccess

    @Synchronized
    fun ensureRunning() {
        if (answers()) return
        val process = ProcessBuilder("node", "stubs/anilist-stub.js")
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .apply { environment()["ANILIST_STUB_PORT"] = "$port" }
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(100) { if (answers()) return; Thread.sleep(100) }
        error("the AniList stand-in did not start")
    }
}
