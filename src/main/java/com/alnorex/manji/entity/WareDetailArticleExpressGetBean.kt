package com.alnorex.manji.entity

/**
 * Property names match the response keys exactly, including capitals, so renaming one stops it
 * being filled when parsed.
 */
class WareDetailArticleExpressGetBean {

    var Code: Int = 0
    var Data: DatasBean? = null
    var Desc: String? = null
    var edition: String? = null


    class DatasBean {

        var AddressID: Int = 0
        var Express: ExpressBean? = null
        var ExpressLocationArea: String? = null
        var IsExpressFee: Int = 0


        class ExpressBean {
            var ExpressFee: String? = null
            var IsAvailable: Int = 0
        }
    }
}
