/*
 * Provides the servers that tests and StartApp talk to. StandIn reuses whatever already answers on
 * the stub port or else starts the Node stub and waits for it. withGraphqlServer instead serves
 * fixed answers for one block by repointing the client's GraphQL URL through a system property.
 */
package com.belrizo.mangolist

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.Socket

/** Starts the AniList stand-in from stubs/ unless one already answers on its port (.ci/run starts one). */
object StandIn {
    /**
     * Read once from -Danilist.stub.port, 8719 by default, and handed on to the Node process.
     */
    private val port = System.getProperty("anilist.stub.port", "8719").toInt()

    /**
     * Any accepted TCP connection counts as a running server.
     */
    private fun answers() = runCatching { Socket("127.0.0.1", port).close() }.isSuccess

    /**
     * Synchronized so concurrent callers can't each start a process.
     */
    @Synchronized
    fun ensureRunning() {
        if (answers()) return
        val process = ProcessBuilder("node", "stubs/anilist-stub.js")
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .apply { environment()["ANILIST_STUB_PORT"] = "$port" }
            .start()
        // Stops the Node process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Waits up to 100 times 100 ms, about 10 s, for the port to open.
        repeat(100) { if (answers()) return; Thread.sleep(100) }
        error("the AniList stand-in did not start")
    }
}

/**
 * Runs block with the client's GraphQL address pointed at a server on this machine that answers
 * each request body with answer(body), for the paths the stand-in can't take.
 */
fun withGraphqlServer(answer: (String) -> String, block: () -> Unit) {
    // Port 0 lets the system pick a free port, read back below.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
        val body = answer(exchange.requestBody.readBytes().decodeToString()).toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    server.start()
    val property = "mangolist.anilist.graphqlUrl"
    val saved = System.getProperty(property)
    System.setProperty(property, "http://127.0.0.1:${server.address.port}/graphql")
    try {
        block()
    } finally {
        // Done in finally, so the property is reset and the server stopped even when block fails.
        System.setProperty(property, saved)
        server.stop(0)
    }
}
