/*
 * Builds the one DataSource bean the DAOs take, from db.url, db.username and db.password in
 * database.properties on the classpath. The component scan registers the annotated repositories
 * and services under net.velroto.
 */
package net.velroto.core.config;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Creates the DAOs and services under net.velroto and the data source they call, from
 * database.properties.
 */
@Configuration
@ComponentScan("net.velroto")
@PropertySource("classpath:database.properties")
public class CoreConfig {

	@Bean
	public DataSource dbDataSource(Environment environment) {
		// The url and username are required, so a missing one stops the context from starting. The
		// password may be absent and is then passed as null.
		return new DriverManagerDataSource(environment.getRequiredProperty("db.url"),
				environment.getRequiredProperty("db.username"), environment.getProperty("db.password"));
	}
}
