/*
 * Declares an empty class with no properties; its instances compare by identity.
 */
package com.alnorex.manji.logic.main.data.entity

class DeleteShopCartBody
