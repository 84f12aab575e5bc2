/*
 * Stand-in for the body-weight web service that CalculatorActivity asks (AppConfig's weight API
 * address points here). GET <path>?sex=1|2&height=cm&weight=kg answers
 * {"error_code":0,"reason":"success","result":{"target":..,"protein":..,"prompt":..}}, computed:
 *   target (kg)  = (height - 80) * 0.7 for sex 1, (height - 70) * 0.6 otherwise, one decimal
 *   protein (g)  = weight * 0.8, one decimal
 *   prompt       = from BMI = weight / (height / 100)^2: < 18.5 偏瘦, < 24 正常, < 28 偏胖, else 肥胖
 * A missing or non-numeric height or weight answers error_code 10001 and a reason.
 * Run: mvn -q compile exec:java -Dexec.mainClass=weightservice.WeightServiceKt [-Dexec.args=PORT]
 */
package weightservice

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

const val WEIGHT_PATH = "/fapig/calculator/weight"

fun answer(query: String?): Map<String, Any> {
    val params = query.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    val height = params["height"]?.toDoubleOrNull()
    val weight = params["weight"]?.toDoubleOrNull()
    if (height == null || weight == null) {
        return mapOf("error_code" to 10001, "reason" to "身高或体重参数错误")
    }
    val target = if (params["sex"] == "1") (height - 80) * 0.7 else (height - 70) * 0.6
    val bmi = weight / (height / 100 * height / 100)
    val prompt = when {
        bmi < 18.5 -> "偏瘦"
        bmi < 24 -> "正常"
        bmi < 28 -> "偏胖"
        else -> "肥胖"
    }
    val result = mapOf("target" to "%.1f".format(target), "protein" to "%.1f".format(weight * 0.8), "prompt" to "您的体型$prompt")
    return mapOf("error_code" to 0, "reason" to "success", "result" to result)
}

/** Starts the service on 127.0.0.1:[port] (0 picks a free one). */
fun start(port: Int): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
    createContext(WEIGHT_PATH) { exchange ->
        val body = Gson().toJson(answer(exchange.requestURI.rawQuery)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    start()
}

fun main(args: Array<String>) {
    val server = start(args.firstOrNull()?.toInt() ?: 8080)
    println("weight service on http://127.0.0.1:${server.address.port}$WEIGHT_PATH")
}
