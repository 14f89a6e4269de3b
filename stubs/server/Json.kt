// Stand-in server support (stubs/server): plain JSON reading and writing for the backend stand-ins.
// Uses Moshi's untyped adapter only, so the server does not depend on the app's own model classes.
package stubs.server

import com.squareup.moshi.Moshi

typealias Obj = MutableMap<String, Any?>

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** Parses any JSON value; numbers come back as Long when they are whole. */
    fun parse(text: String): Any? = if (text.isBlank()) null else normalize(adapter.fromJson(text))

    // Blank text or a top-level value that is not a JSON object gives an empty map here, where
    // Moshi's adapter throws on blank input.
    @Suppress("UNCHECKED_CAST")
    fun obj(text: String): Obj = (parse(text) as? Map<String, Any?>)?.toMutableMap() ?: mutableMapOf()

    // Whole doubles below 9e15 are written as integers, such as 2 where Moshi alone writes 2.0.
    fun write(value: Any?): String = adapter.toJson(normalize(value))

    /** Moshi reads every number as Double; ids, times and counts are whole numbers here. */
    private fun normalize(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && kotlin.math.abs(v) < 9.0e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(linkedMapOf<String, Any?>()) { (k, x) -> k.toString() to normalize(x) }
        is List<*> -> v.map { normalize(it) }.toMutableList()
        else -> v
    }
}

@Suppress("UNCHECKED_CAST")
fun Obj.objList(key: String): List<Obj> = (this[key] as? List<*>)?.mapNotNull { (it as? Map<String, Any?>)?.toMutableMap() } ?: emptyList()

fun Obj.strList(key: String): List<String> = (this[key] as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList()

fun Obj.str(key: String): String? = this[key]?.toString()

fun Obj.long(key: String): Long? = (this[key] as? Number)?.toLong()

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)
