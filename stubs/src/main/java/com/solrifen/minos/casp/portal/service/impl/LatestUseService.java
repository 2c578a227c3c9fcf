/* Stand-in for the portal's service over service-visit records. */
package com.solrifen.minos.casp.portal.service.impl;

import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import com.solrifen.minos.casp.portal.dao.entity.LastestappUseEntity;
import com.solrifen.minos.casp.portal.dao.mapper.LastestappUseMapper;
import org.springframework.stereotype.Service;

@Service
public class LatestUseService extends ServiceImpl<LastestappUseMapper, LastestappUseEntity> {
}
