package com.alnorex.manji.logic.main.user.data.room

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class UserCenterLayoutEntity(
        @PrimaryKey(autoGenerate = true) val id: Int,
        val bigVersion: Int = 100,//大版本号
        val smallVersion: String = "",//小版本号
        val layout: String,//布局
        val securityPromptString: String = ""
)
