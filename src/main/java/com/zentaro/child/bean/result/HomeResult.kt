package com.zentaro.child.bean.result

import com.zentaro.child.bean.vo.BookVO
import com.zentaro.child.bean.vo.LoopVO

/**
 *********************** *
 *
 *
 * 描述：     首页返回实体类
 *
 *************************
 */
data class HomeResult(val loop: MutableList<LoopVO>, val books: MutableList<BookVO>)
