/* Stand-in for the portal's record of a user having opened a new service. */
package com.solrifen.minos.casp.portal.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
@TableName("T_PORTAL_LASTESTAPP_USE")
public class LastestappUseEntity implements Serializable {

    @TableId(type = IdType.INPUT)
    private String wid;
    private String userWid;
    private String serviceWid;
    private Integer pcRead = 0;
    private Integer mobileRead = 0;
    private Date createTime;
    private Date updateTime;
}
