/*
 * Keeps a fixed-size table of interned strings indexed by a caller-supplied hash, and reuses a
 * stored string when a lookup matches it exactly. The size constructor creates the table and seeds
 * two keys. Both addSymbol overloads read the table through result, so they need an object built
 * by that constructor.
 */
package com.facebook.appevents

import com.alibaba.fastjson.JSON

class FlushStatistics {
    var result: Any? = null
    var numEvents: Int = 0

    constructor(numEvents: Int, result: String) {
        this.numEvents = numEvents
        this.result = result
    }

    constructor() {
        result = FlushResult.SUCCESS
    }

    constructor(size:Int) {
        // numEvents serves as the index mask, so for a size of at least one, hash and (size - 1)
        // lands in 0..size-1. For example, size 512 and hash 1000 give 1000 and 511 = 488.
        numEvents = size - 1
        result = arrayOfNulls<String>(size)
        var ref:String = "\$ref"
        addSymbol("\$ref", 0, ref.length, 1185263)
        addSymbol(JSON.DEFAULT_TYPE_KEY, 0, JSON.DEFAULT_TYPE_KEY.length, JSON.DEFAULT_TYPE_KEY.hashCode())
    }

    /**
     * Each bucket keeps only its first string. A different string hashing to the same bucket is
     * returned as a fresh, uninterned copy and is never stored.
     */
    fun addSymbol(key: String,offset: Int, len: Int, hash: Int): String{
        var index: Int = hash and numEvents
        var sym: String?
        var bucket = result as Array<String?>
        sym = bucket[index]
        if(sym == null){
            var text = key
            if (len != text.length){
                val buffer = CharArray(len)
                text.toCharArray(buffer, 0, offset, offset + len)
                text = String(buffer)
            }
            sym = text.intern()
            bucket[index] = sym
        }else if(hash != sym!!.hashCode()
            || len != sym.length
            || !key.startsWith(sym, offset)){
            val buffer = CharArray(len)
            key.toCharArray(buffer, 0, offset, offset + len)
            sym = String(buffer)
        }
        return sym
    }

    fun addSymbol(key:CharArray, offset:Int,len:Int, hash:Int):String{
        var index: Int = hash and numEvents
        var sym: String?
        var bucket = result as Array<String?>
        sym = bucket[index]
        if(sym != null) {
            // Hash and length are compared before the per-character loop, so most mismatches never
            // enter the loop.
            var match = hash == sym.hashCode() && len == sym.length
            if(match){
                for(i in 0 until len){
                    if(key[offset + i] != sym[i]){
                        match = false
                        break
                    }
                }
            }
            if(match){
                return sym
            }else{
                return  String(key, offset, len)
            }
        }

        // Only reached on an empty bucket, which this call fills with the interned copy so later
        // matching lookups return this same instance.
        sym = String(key, offset, len).intern()
        bucket[index] = sym
        return sym
    }
}
