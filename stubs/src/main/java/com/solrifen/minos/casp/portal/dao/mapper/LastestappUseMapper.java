/* Stand-in for the portal's mapper of service-visit records. */
package com.solrifen.minos.casp.portal.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.solrifen.minos.casp.portal.dao.entity.LastestappUseEntity;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LastestappUseMapper extends BaseMapper<LastestappUseEntity> {
}
