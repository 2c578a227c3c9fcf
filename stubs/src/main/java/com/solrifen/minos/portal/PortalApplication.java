/* Portal stand-in: starts the cards the way the portal loads them, with the back-end stand-ins in the same application. */
package com.solrifen.minos.portal;

import java.util.concurrent.Executor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@SpringBootApplication(scanBasePackages = "com.solrifen.minos")
@MapperScan({"com.solrifen.minos.casp.portal.dao.mapper", "com.solrifen.amp.card.sys.classtimetable.mapper"})
public class PortalApplication {

    public static void main(String[] args) {
        SpringApplication.run(PortalApplication.class, args);
    }

    @Bean("asyncExecutor")
    public Executor asyncExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(4);
        executor.setThreadNamePrefix("card-async-");
        executor.initialize();
        return executor;
    }
}
